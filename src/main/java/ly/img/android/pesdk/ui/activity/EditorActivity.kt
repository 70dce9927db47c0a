/*
 * Builds the editor screen from one StateHandler. The stage takes the height that the tool
 * container leaves. The tool panels are registered with the UiStateMenu and the brush tool is
 * opened into the container. Back closes the open tools one at a time before the activity's own
 * back handling runs.
 */
package ly.img.android.pesdk.ui.activity

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.ui.panels.BrushToolPanel
import ly.img.android.pesdk.ui.panels.ColorOptionBrushToolPanel

/** The start: the stage above the tool container, with the brush tool open. Back closes the top tool. */
class EditorActivity : Activity() {
    lateinit var stateHandler: StateHandler
    private lateinit var uiStateMenu: UiStateMenu

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The constructor sets StateHandler.appContext, which ImageSource reads when it decodes
        // thumbnails.
        stateHandler = StateHandler(this)
        uiStateMenu = stateHandler.getStateModel(UiStateMenu::class.java)
        // The tool ids must be registered before openSubTool, which asserts that a panel class
        // exists for the id.
        uiStateMenu.registerToolPanel(BrushToolPanel.TOOL_ID, BrushToolPanel::class.java)
        uiStateMenu.registerToolPanel(ColorOptionBrushToolPanel.TOOL_ID, ColorOptionBrushToolPanel::class.java)
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // A height of 0 with weight 1 gives the stage all the height that the tool container does
        // not use.
        root.addView(StageView(this, stateHandler), LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
        // openSubTool attaches panels here, so this must be set before the first tool opens.
        uiStateMenu.toolContainer = FrameLayout(this).also { root.addView(it, MATCH_PARENT, WRAP_CONTENT) }
        setContentView(root)
        uiStateMenu.openSubTool(BrushToolPanel.TOOL_ID)
    }

    @Deprecated("Back goes to the open tools first")
    override fun onBackPressed() {
        // closeCurrentTool returns false only when no tool is left open, so the activity's default
        // back runs once even the brush tool has closed.
        if (!uiStateMenu.closeCurrentTool()) super.onBackPressed()
    }
}
