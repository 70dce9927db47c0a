package ly.img.android.pesdk.backend.model.state.manager

/**
 * Base of the state and settings models: bound to the StateHandler that made it, and dispatches
 * its events, named like "BrushSettings.COLOR", through it.
 */
abstract class StateObservable {
    lateinit var stateHandler: StateHandler
        internal set

    fun dispatchEvent(event: String) {
        // A model not made by a StateHandler dispatches nothing.
        if (::stateHandler.isInitialized) stateHandler.dispatch(event)
    }
}

/** Base of the settings models; one in a tool's history gives its state and takes it back. */
abstract class Settings : StateObservable() {
    /**
     * With the default null, saved and current states are always equal.
     */
    open fun createSavedState(): Any? = null

    open fun restoreSavedState(state: Any?) {}
}
