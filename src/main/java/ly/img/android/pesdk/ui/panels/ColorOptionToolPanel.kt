/*
 * Base of the panels that pick a color from a list; the subclass supplies the list and reads and
 * writes the color. On attach, the list fills the panel's horizontal list and the entry matching
 * the current color is selected. A tap on a color entry sets its color. A tap on the pipette entry
 * instead leaves a callback in EditorShowState, which sets the color it is given and marks the
 * list again.
 */
package ly.img.android.pesdk.ui.panels

import android.content.Context
import android.view.View
import java.util.function.IntConsumer
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.brush.R
import ly.img.android.pesdk.ui.panels.item.ColorItem
import ly.img.android.pesdk.ui.panels.item.ColorPipetteItem
import ly.img.android.pesdk.ui.panels.item.OptionItem
import ly.img.android.pesdk.ui.widgets.HorizontalListView

/**
 * Lists colors with the current one marked; a tap sets the color, and the pipette takes the color
 * under the next touch on the stage.
 */
abstract class ColorOptionToolPanel(stateHandler: StateHandler) : AbstractToolPanel(stateHandler),
    DataSourceListAdapter.OnItemClickListener<OptionItem> {
    private val listAdapter = DataSourceListAdapter()

    abstract fun getColorList(): ArrayList<ColorItem>

    abstract fun setColor(color: Int)

    abstract fun getColor(): Int

    override fun getLayoutResource() = R.layout.imgly_panel_tool_color

    override fun onAttached(context: Context, panelView: View) {
        listAdapter.setData(getColorList())
        listAdapter.setOnItemClickListener(this)
        panelView.findViewById<HorizontalListView>(R.id.colorList)!!.adapter = listAdapter
        markCurrentColor()
    }

    override fun onItemClick(entity: OptionItem) {
        if (entity is ColorPipetteItem) {
            stateHandler.getStateModel(EditorShowState::class.java).pipette = IntConsumer {
                // The adapter has already selected the pipette entry on the tap. Marking again
                // moves the selection to the taken color's entry.
                setColor(it)
                markCurrentColor()
            }
        } else {
            // Here the adapter's own tap selection already marks this entry, so no
            // markCurrentColor is needed.
            setColor((entity as ColorItem).data!!.color)
        }
    }

    /**
     * A color that no entry has, such as one taken by the pipette, clears the selection.
     */
    private fun markCurrentColor() = listAdapter.setSelection(getColorList().firstOrNull { it.data?.color == getColor() })

    override fun onDetached() {}
}
