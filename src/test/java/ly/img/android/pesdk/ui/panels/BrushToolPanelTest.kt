package ly.img.android.pesdk.ui.panels

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import ly.img.android.pesdk.backend.model.state.*
import ly.img.android.pesdk.ui.activity.EditorActivity
import ly.img.android.pesdk.ui.activity.Start.Companion.drag
import ly.img.android.pesdk.ui.activity.Start.Companion.find
import ly.img.android.pesdk.ui.activity.Start.Companion.idle
import ly.img.android.pesdk.ui.activity.Start.Companion.stage
import ly.img.android.pesdk.ui.brush.R
import ly.img.android.pesdk.ui.model.state.UiConfigBrush
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.ui.panels.item.BrushColorOption
import ly.img.android.pesdk.ui.panels.item.HistoryOption
import ly.img.android.pesdk.ui.widgets.BrushToolPreviewView
import ly.img.android.pesdk.ui.widgets.SeekSlider
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** What the brush tool does, each from EditorActivity with the brush tool open. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h700dp")
class BrushToolPanelTest {
    private val activity = Robolectric.buildActivity(EditorActivity::class.java).setup().get().also { idle() }
    private val root = activity.window.decorView
    private val state = activity.stateHandler
    private val brush = state.getSettingsModel(BrushSettings::class.java)
    private val config = state.getSettingsModel(UiConfigBrush::class.java)
    private val menu = state.getStateModel(UiStateMenu::class.java)
    private val history = state.getStateModel(HistoryState::class.java)
    private val seekBar = activity.findViewById<SeekSlider>(R.id.seekBar)!!
    private val strokes = brush.painting.strokes

    private fun tap(name: String) = find(root, name)!!.performClick().also { idle() }

    private fun draw() = drag(stage(activity)).also { idle() }

    private fun x(name: String) = IntArray(2).also { find(root, name)!!.getLocationOnScreen(it) }[0]

    private fun swatchColor() = (config.optionList[0] as BrushColorOption).getThumbnailBitmap().let { it.getPixel(it.width / 2, it.height / 2) }

    private fun undoRedoEnabled() = config.quickOptionList.filterIsInstance<HistoryOption>().map { it.isEnabled }

    @Test
    fun opensWithOptionsQuickBarAndDefaultColor() {
        // Delete, a 48 dp space, a fill, To front, a fill, Undo and Redo across the 400 dp window.
        val names = listOf("Color", "Size", "Hardness", "Delete", "To front", "Undo", "Redo")
        assertEquals(listOf(0, 72, 144, 0, 152, 256, 328), names.map(::x))
        assertEquals(listOf(false, false), undoRedoEnabled())
        assertTrue(brush.isInEditMode)
        assertEquals(listOf(Color.WHITE, Color.WHITE), listOf(brush.brushColor, swatchColor()))
    }

    @Test
    fun sizeSliderSetsTheBrushAndShowsThePreview() {
        tap("Size")
        val image = state.getStateModel(EditorShowState::class.java).imageRect
        val shorterSide = minOf(image.width(), image.height())
        assertEquals(View.VISIBLE, seekBar.visibility)
        assertEquals(listOf(1f / shorterSide, 0.125f, 120f), listOf(seekBar.min, seekBar.max, seekBar.steps.toFloat()))
        drag(seekBar, 0f, 0.5f, 0.5f, 0.5f)
        assertEquals(seekBar.value, brush.brushSize)
        val preview = activity.findViewById<BrushToolPreviewView>(R.id.brushToolPreview)!!
        assertEquals(View.VISIBLE, (preview.parent as View).visibility)
        assertEquals(brush.brushSize * shorterSide, preview.size * minOf(preview.width, preview.height), 0.01f)
        idle()
        assertEquals(View.GONE, (preview.parent as View).visibility)
    }

    @Test
    fun sliderFloorsClosingAndNoneMode() {
        config.minimumHardness = 0f
        tap("Hardness")
        assertEquals(listOf(0.01f, 1f, 255f), listOf(seekBar.min, seekBar.max, seekBar.steps.toFloat()))
        tap("Hardness")
        assertEquals(View.INVISIBLE, seekBar.visibility)
        seekBar.value = 0.3f
        assertEquals(0.5f, brush.brushHardness)
    }

    @Test
    fun layoutWithoutQuickListStillOpensAndClosesTheSlider() {
        (seekBar.parent as ViewGroup).removeViewAt(0)
        (menu.currentPanelData!!.panel as BrushToolPanel).onAttached(activity, seekBar.parent.parent as View)
        idle()
        tap("Size")
        tap("Size")
        assertEquals(View.INVISIBLE, seekBar.visibility)
    }

    @Test
    fun colorPanelSetsTheBrushColorAndSwatch() {
        tap("Color")
        assertEquals(ColorOptionBrushToolPanel::class.java, menu.currentPanelData!!.panelClass)
        assertEquals(0x50FFFFFF, (find(root, "White")!!.background as ColorDrawable).color)
        tap("Blue")
        assertEquals(-10057985, brush.brushColor)
        assertEquals(-10057985, swatchColor())
        activity.onBackPressed()
        idle()
        assertEquals(BrushToolPanel::class.java, menu.currentPanelData!!.panelClass)
    }

    @Test
    fun pipetteTakesTheColorUnderTheNextTouch() {
        brush.brushColor = Color.RED
        draw()
        tap("Color")
        tap("Pipette")
        drag(stage(activity), 0.5f, 0.4f, 0.5f, 0.4f)
        assertEquals(Color.RED, brush.brushColor)
        tap("Pipette")
        drag(stage(activity), 0.1f, 0.9f, 0.1f, 0.9f)
        assertEquals(0xFFDDDDDD.toInt(), brush.brushColor)
        assertEquals(1, strokes.size)
    }

    @Test
    fun panelRegisteredAfterColorFiredGetsItsSwatch() {
        val panel = menu.currentPanelData!!.panel
        state.unregisterListener(panel)
        (config.optionList[0] as BrushColorOption).setColor(Color.BLACK)
        state.registerListener(panel)
        assertEquals(Color.WHITE, swatchColor())
    }

    @Test
    fun strokesKeepTheirBrushAndUndoRedo() {
        draw()
        assertEquals(listOf(Color.WHITE, brush.brushSize, brush.brushHardness), strokes[0].let { listOf(it.color, it.size, it.hardness) })
        assertEquals(listOf(true, false), undoRedoEnabled())
        brush.brushColor = Color.RED
        draw()
        assertEquals(listOf(Color.WHITE, Color.RED), strokes.map { it.color })
        tap("Undo")
        assertEquals(1, strokes.size)
        assertEquals(listOf(true, true), undoRedoEnabled())
        tap("Redo")
        assertEquals(2, strokes.size)
        assertEquals(listOf(true, false), undoRedoEnabled())
    }

    @Test
    fun historyIsSavedOnceABurstOnlyUnderTheBrushPanel() {
        tap("Color")
        draw()
        assertFalse(history.hasUndoState(1))
        activity.onBackPressed()
        idle()
        drag(stage(activity))
        drag(stage(activity))
        idle()
        assertTrue(history.hasUndoState(1))
        assertFalse(history.hasUndoState(2))
    }

    @Test
    fun deleteEmptiesThePaintingAndUndoBringsItBack() {
        draw()
        draw()
        tap("Delete")
        assertTrue(strokes.isEmpty())
        tap("Undo")
        assertEquals(2, strokes.size)
    }

    @Test
    fun toFrontPutsTheBrushLayerOnTopAndClosesTheSlider() {
        val layers = state.getSettingsModel(LayerListSettings::class.java).layers
        val other = state.getSettingsModel(TransformSettings::class.java)
        layers.addAll(listOf(brush, other))
        tap("Size")
        tap("To front")
        assertEquals(listOf(other, brush), layers)
        assertEquals(View.INVISIBLE, seekBar.visibility)
    }

    @Test
    fun backClosesTheToolAndTouchesPaintNothing() {
        activity.onBackPressed()
        idle()
        assertFalse(brush.isInEditMode)
        assertNull(menu.currentPanelData)
        assertEquals(0, (stage(activity).parent as ViewGroup).let { it.getChildAt(1) as ViewGroup }.childCount)
        draw()
        assertTrue(strokes.isEmpty())
    }
}
