package ly.img.android.pesdk.backend.model.state.manager

import android.os.Parcel
import android.os.Parcelable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Base of the Kotlin settings models. Each `by value(initial)` property is one stored value;
 * writeToParcel writes them in declaration order and a subclass made from that Parcel reads them
 * back in the same order.
 */
abstract class ImglySettings(private val parcel: Parcel?) : Settings(), Parcelable {

    /**
     * Kept in creation order, which is the order writeToParcel writes.
     */
    private val values = ArrayList<Value<*>>()

    @Suppress("UNCHECKED_CAST")
    protected fun <T> value(initial: T): ReadWriteProperty<ImglySettings, T> {
        var start = initial
        if (parcel != null) {
            // Each value() call reads the next stored value. Declaration order must therefore
            // match the order written.
            val stored = parcel.readValue(javaClass.classLoader)
            // A list comes back as a plain list: its items refill the initial list object.
            start = if (initial is MutableList<*> && stored is List<*>) {
                (initial as MutableList<Any?>).apply { clear(); addAll(stored) } as T
            } else {
                stored as T
            }
        }
        // The list is recorded so that writeToParcel includes this value.
        return Value(start).also { values.add(it) }
    }

    /** Whether the settings differ from the ones the editor started with; a subclass tells. */
    open fun hasChanges(): Boolean = false

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writing uses Parcel.writeValue, so every value must be of a type a Parcel can write.
        values.forEach { dest.writeValue(it.value) }
    }

    private inner class Value<T>(var value: T) : ReadWriteProperty<ImglySettings, T> {
        override fun getValue(thisRef: ImglySettings, property: KProperty<*>): T = value

        override fun setValue(thisRef: ImglySettings, property: KProperty<*>, value: T) {
            this.value = value
        }
    }
}
