package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.model.state.manager.Settings
import ly.img.android.pesdk.backend.model.state.manager.StateObservable

/**
 * The saved states of the current tool's history settings, and which of them is shown.
 */
class HistoryState : StateObservable() {
    private val states = ArrayList<Map<Settings, Any?>>()
    /**
     * -1 only until start saves the first state. Undo needs a state at this position.
     */
    private var position = -1

    /** Starts a new history whose first state is the settings as they are now. */
    fun start(settings: Array<Class<out Settings>>) {
        states.clear()
        position = -1
        save(settings)
    }

    /** Saves the settings as the newest state; states that were undone are dropped. */
    fun save(settings: Array<Class<out Settings>>) {
        // Drops the undone states. For example, with 5 states at position 2, indices 3 and 4 go.
        // On an empty list this clears nothing.
        states.subList(position + 1, states.size).clear()
        states.add(settings.map { stateHandler.getStateModel(it) }.associateWith { it.createSavedState() })
        // After this, position points at the newest state.
        position++
        dispatchEvent("HistoryState.HISTORY_CREATED")
    }

    /** True when at least [steps] saved states lie before the shown one. */
    fun hasUndoState(steps: Int) = position >= steps

    /** True when at least [steps] undone states lie after the shown one. */
    fun hasRedoState(steps: Int) = states.size - 1 - position >= steps

    /** Goes back to the shown state when the settings changed since it was saved, else to the one before. */
    fun undo() {
        // Each setting's current saved state is compared to the stored one by equals. With no
        // difference, undo steps back one state.
        if (states[position].any { (settings, state) -> settings.createSavedState() != state }) {
            restore(position)
        } else if (hasUndoState(1)) {
            // Decremented before restore, so the earlier state is restored and shown.
            restore(--position)
        } else {
            return
        }
        dispatchEvent("HistoryState.UNDO")
    }

    fun redo() {
        if (hasRedoState(1)) {
            // Incremented before restore, so the later state is the one restored.
            restore(++position)
            dispatchEvent("HistoryState.REDO")
        }
    }

    private fun restore(index: Int) = states[index].forEach { (settings, state) -> settings.restoreSavedState(state) }
}
