package ly.img.android.pesdk.ui.model.state

import android.view.ViewGroup
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.model.state.manager.StateObservable
import ly.img.android.pesdk.ui.panels.AbstractToolPanel

/** The open tools, the current one on top, and the panel class registered for each tool id. */
class UiStateMenu : StateObservable() {
    private val toolPanels = HashMap<String, Class<out AbstractToolPanel>>()
    private val openPanels = ArrayList<PanelData>()
    lateinit var toolContainer: ViewGroup

    fun registerToolPanel(toolId: String, panelClass: Class<out AbstractToolPanel>) {
        toolPanels[toolId] = panelClass
    }

    /** Makes the panel registered for the tool id and attaches it on top. */
    fun openSubTool(toolId: String) {
        // Throws for an id that was never registered.
        val panelClass = toolPanels[toolId]!!
        // Each panel class needs a public constructor taking a StateHandler.
        val panel = panelClass.getConstructor(StateHandler::class.java).newInstance(stateHandler)
        openPanels.add(PanelData(panelClass, panel))
        panel.attach(toolContainer)
    }

    /** Closes the top tool; false when none is open. */
    fun closeCurrentTool(): Boolean {
        if (openPanels.isEmpty()) return false
        // Leaves the list at once, while the panel's exit animation still runs. Its changes are
        // kept.
        openPanels.removeAt(openPanels.size - 1).panel.detach(false)
        // The panel below, if any, becomes current again.
        currentPanelData?.panel?.refresh()
        return true
    }

    /** The top tool, or null when none is open. */
    val currentPanelData: PanelData?
        get() = openPanels.lastOrNull()

    class PanelData(@JvmField val panelClass: Class<out AbstractToolPanel>, val panel: AbstractToolPanel)
}
