package ly.img.android.pesdk.ui.panels

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.HistoryState
import ly.img.android.pesdk.backend.model.state.manager.Settings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

/**
 * A tool's panel: its view in the tool container, its events and its local history, which starts
 * from the history settings as they are when the panel attaches.
 */
abstract class AbstractToolPanel(val stateHandler: StateHandler) {
    private lateinit var panelView: View

    private val historyState get() = stateHandler.getStateModel(HistoryState::class.java)

    protected abstract fun getLayoutResource(): Int

    fun attach(container: ViewGroup) {
        panelView = LayoutInflater.from(container.context).inflate(getLayoutResource(), container, false)
        container.addView(panelView)
        // Starts before onAttached, so the first history state is the settings before the panel
        // changes them.
        getHistorySettings()?.let { historyState.start(it) }
        onAttached(container.context, panelView)
        // Registered after onAttached, so events fired during onAttached don't reach this panel.
        stateHandler.registerListener(this)
        createShowAnimator(panelView).start()
    }

    protected open fun onAttached(context: Context, panelView: View) {}

    /**
     * The base implementation ignores revertChanges.
     */
    fun detach(revertChanges: Boolean) {
        onBeforeDetach(panelView, revertChanges)
    }

    /**
     * Starts the exit animation, after which the view is removed and the panel unregistered, and
     * returns its duration in ms.
     */
    protected open fun onBeforeDetach(panelView: View, revertChanges: Boolean): Int {
        val animator = createExitAnimator(panelView)
        animator.addListener(object : AnimatorListenerAdapter() {
            // Until the animation ends, the panel keeps receiving events.
            override fun onAnimationEnd(animation: Animator) {
                (panelView.parent as ViewGroup).removeView(panelView)
                onDetached()
                stateHandler.unregisterListener(this@AbstractToolPanel)
            }
        })
        animator.start()
        // 300 with the default exit animator.
        return animator.duration.toInt()
    }

    protected abstract fun onDetached()

    /** Called when the panel is the current one again, after the panel above it closed. */
    open fun refresh() {}

    protected open fun createShowAnimator(panelView: View): Animator =
        ObjectAnimator.ofFloat(panelView, View.ALPHA, 0f, 1f).setDuration(300)

    protected open fun createExitAnimator(panelView: View): Animator =
        ObjectAnimator.ofFloat(panelView, View.ALPHA, 1f, 0f).setDuration(300)

    /** The settings that the tool's undo and redo go through, or null for none. */
    protected open fun getHistorySettings(): Array<Class<out Settings>>? = null

    /**
     * Only for panels whose getHistorySettings returns a non-null array.
     */
    protected fun saveLocalState() = historyState.save(getHistorySettings()!!)

    protected fun undoLocalState() = historyState.undo()

    protected fun redoLocalState() = historyState.redo()

    /** Tells the stage that the panel overlaps it from the screen line y down, or -1 for none. */
    protected fun updateStageOverlapping(y: Int) {
        stateHandler.getStateModel(EditorShowState::class.java).stageOverlapping = y
    }
}
