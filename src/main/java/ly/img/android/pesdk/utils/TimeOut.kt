package ly.img.android.pesdk.utils

/** A TimeOutObject that always hands on the same identifier. */
class TimeOut<T>(private val identifier: T) : TimeOutObject<T>() {
    fun addCallback(callback: TimeOutObject.Callback<T>) = apply { callbacks.add(callback) }

    fun setTimeOut(millis: Long) = setTimeOut(millis, identifier)

    interface Callback<T> : TimeOutObject.Callback<T>
}
