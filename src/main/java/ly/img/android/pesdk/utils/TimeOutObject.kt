package ly.img.android.pesdk.utils

import android.os.Handler
import android.os.Looper

/** Calls its callbacks on the main thread with an object when a wait ends; a new wait replaces the one that runs. */
open class TimeOutObject<T> : Runnable {
    private val handler = Handler(Looper.getMainLooper())
    internal val callbacks = ArrayList<Callback<T>>()
    private var obj: T? = null

    fun setCallback(callback: Callback<T>) = apply {
        callbacks.clear()
        callbacks.add(callback)
    }

    fun setTimeOut(millis: Long, obj: T) {
        this.obj = obj
        handler.removeCallbacks(this)
        handler.postDelayed(this, millis)
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() = callbacks.forEach { it.onTimeOut(obj as T) }

    interface Callback<T> {
        fun onTimeOut(obj: T)
    }
}
