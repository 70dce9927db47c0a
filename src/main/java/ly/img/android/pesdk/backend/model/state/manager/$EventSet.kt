/*
 * Holds the listener objects of one accessor. When callEvent gets a name such as
 * "BrushSettings.COLOR", it uses reflection to find the accessor's own method for that name and
 * calls it once per object. The subclass's two name arrays choose whether that call runs at once
 * or on the main thread.
 */
package ly.img.android.pesdk.backend.model.state.manager

import java.util.concurrent.CopyOnWriteArrayList
import ly.img.android.pesdk.utils.ThreadUtils

/**
 * Base of the event accessors: holds the registered objects of one listener class and calls
 * `$callEvent_[State]_[EVENT]` for its synchronous events and `..._MAIN_TREAD` on the main thread.
 */
abstract class `$EventSet` {
    @JvmField
    protected var initStates: Set<String> = emptySet()
    private lateinit var stateHandler: StateHandler
    private val objects = CopyOnWriteArrayList<Any>()

    internal fun bind(stateHandler: StateHandler) {
        this.stateHandler = stateHandler
        // This holds the handler's own set, not a copy, so events that fire later show in it too.
        initStates = stateHandler.initStates
    }

    @Synchronized
    open fun add(obj: Any) {
        objects.add(obj)
    }

    internal fun remove(obj: Any) = objects.remove(obj)

    @Suppress("UNCHECKED_CAST")
    fun <T> getStateModel(modelClass: Class<T>): T = stateHandler.getStateModel(modelClass as Class<StateObservable>) as T

    abstract fun getSyncronEventNames(): Array<String>

    abstract fun getMainThreadEventNames(): Array<String>

    internal fun callEvent(event: String) {
        // For example, "HistoryState.UNDO" becomes "$callEvent_HistoryState_UNDO".
        val method = "\$callEvent_" + event.replace('.', '_')
        // An event listed in both arrays is called twice, once in each way.
        if (event in getSyncronEventNames()) call(method)
        if (event in getMainThreadEventNames()) ThreadUtils.runOnMainThread { call(method + "_MAIN_TREAD") }
    }

    /**
     * The accessor itself is the invoke target, and the object is the argument. The first public
     * method whose name matches and whose first parameter accepts the object is chosen.
     */
    private fun call(methodName: String) = objects.forEach { obj ->
        javaClass.methods.first { it.name == methodName && it.parameterTypes[0].isInstance(obj) }.invoke(this, obj)
    }
}
