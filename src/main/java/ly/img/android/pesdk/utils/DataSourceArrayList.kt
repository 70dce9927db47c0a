package ly.img.android.pesdk.utils

/** A list that is the data source of a list view: refilling it with set tells the view. */
class DataSourceArrayList<T> : ArrayList<T>() {
    @Transient
    private var onChange: (() -> Unit)? = null

    fun setOnChange(onChange: () -> Unit) {
        this.onChange = onChange
    }

    fun set(items: Collection<T>) {
        val copy = ArrayList(items)
        clear()
        addAll(copy)
        onChange?.invoke()
    }
}
