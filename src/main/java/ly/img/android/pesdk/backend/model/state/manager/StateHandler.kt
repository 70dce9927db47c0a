package ly.img.android.pesdk.backend.model.state.manager

import android.content.Context

/**
 * Holds one instance of each state and settings model and routes their events to the listeners,
 * each through the $[Class]_EventAccessor that stands beside the listener's class or a superclass.
 */
class StateHandler(context: Context) {
    /**
     * One instance per class, made on first request.
     */
    private val models = HashMap<Class<*>, StateObservable>()
    private val eventSets = HashMap<Class<*>, `$EventSet`?>()

    /** Names of the events that have fired at least once. */
    @JvmField
    val initStates: MutableSet<String> = HashSet()

    init {
        // The application context is kept in the static field, not the activity.
        appContext = context.applicationContext
    }

    fun <T : Settings> getSettingsModel(modelClass: Class<T>): T = getStateModel(modelClass)

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T : StateObservable> getStateModel(modelClass: Class<T>): T = models.getOrPut(modelClass) {
        // Needs a no-argument constructor. The handler is bound before the model is returned.
        modelClass.newInstance().also { it.stateHandler = this }
    } as T

    @Synchronized
    fun registerListener(listener: Any) {
        // One accessor per listener class, shared by all its listeners.
        eventSets.getOrPut(listener.javaClass) { createEventSet(listener.javaClass)?.also { it.bind(this) } }?.add(listener)
    }

    @Synchronized
    fun unregisterListener(listener: Any) {
        eventSets[listener.javaClass]?.remove(listener)
    }

    fun dispatch(event: String) {
        // The accessors are copied under the lock and called outside it.
        val sets = synchronized(this) {
            // Recorded before any listener runs.
            initStates.add(event)
            eventSets.values.filterNotNull()
        }
        sets.forEach { it.callEvent(event) }
    }

    private fun createEventSet(listenerClass: Class<*>): `$EventSet`? {
        var type: Class<*>? = listenerClass
        while (type != null) {
            try {
                // For example, listener a.b.Foo looks for a.b.$Foo_EventAccessor, then does the
                // same for each superclass in turn.
                return Class.forName("${type.`package`!!.name}.\$${type.simpleName}_EventAccessor").newInstance() as `$EventSet`
            } catch (ignored: ClassNotFoundException) {
                type = type.superclass
            }
        }
        // A class that listens to no event has no accessor.
        return null
    }

    companion object {
        @JvmStatic
        lateinit var appContext: Context
            private set
    }
}
