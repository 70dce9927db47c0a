/*
 * Binds OptionItems into a RecyclerView. Each item's layout resource doubles as its view type, so
 * each view is inflated from it. Binding tags the view with its item and sets fixed gap widths.
 * When the layout has an image view, binding also fills the thumbnail and the label. It dims
 * disabled HistoryOptions and tints the selected item. A tap on an enabled item selects it when it
 * is selectable and then tells the listener.
 */
package ly.img.android.pesdk.ui.adapter

import android.graphics.Bitmap
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import ly.img.android.pesdk.ui.brush.R
import ly.img.android.pesdk.ui.panels.item.HistoryOption
import ly.img.android.pesdk.ui.panels.item.OptionItem
import ly.img.android.pesdk.ui.panels.item.SpaceFillItem
import ly.img.android.pesdk.ui.panels.item.SpaceItem
import ly.img.android.pesdk.utils.DataSourceArrayList

/**
 * Shows OptionItems, each in its own layout with its name and thumbnail. A tap on a selectable
 * item selects it, and a tap on any item but a disabled one tells the listener.
 */
class DataSourceListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var data: List<OptionItem> = emptyList()
    /**
     * This caches thumbnails per item. getOrPut treats a stored null as absent, so a null
     * thumbnail is decoded again on each bind.
     */
    private val staticThumbnails = HashMap<OptionItem, Bitmap?>()
    private var onItemClickListener: OnItemClickListener<in OptionItem>? = null
    private var selection: OptionItem? = null

    fun setData(data: List<OptionItem>) {
        this.data = data
        (data as? DataSourceArrayList<*>)?.setOnChange { notifyDataSetChanged() }
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener<in OptionItem>) {
        onItemClickListener = listener
    }

    fun invalidateItem(item: OptionItem) = notifyItemChanged(data.indexOf(item))

    fun setSelection(item: OptionItem?) {
        selection = item
        // Every row is redrawn because both the old and the new selected rows change their
        // background.
        notifyDataSetChanged()
    }

    override fun getItemCount() = data.size

    override fun getItemViewType(position: Int) = data[position].layout

    override fun onCreateViewHolder(parent: ViewGroup, layout: Int) =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        val view = holder.itemView
        view.tag = item
        // Example: a size of 8 dp at density 2.0 gives 16 px. A SpaceFillItem is skipped because
        // its size is a weight, not a width.
        if (item is SpaceItem && item !is SpaceFillItem) view.layoutParams.width = (item.size * view.resources.displayMetrics.density).toInt()
        view.findViewById<ImageView>(R.id.image)?.let { image ->
            image.setImageBitmap(
                if (item.hasStaticThumbnail()) staticThumbnails.getOrPut(item) { item.getThumbnailBitmap() }
                else item.getThumbnailBitmap(image.layoutParams.width))
            val label = view.findViewById<TextView>(R.id.label)!!
            label.text = item.getName(view.context)
            // TextView shows a null name as empty, so a missing name also hides the label.
            label.visibility = if (label.text.isEmpty()) View.GONE else View.VISIBLE
        }
        // Only a HistoryOption can be disabled; every other item counts as enabled.
        val enabled = item !is HistoryOption || item.isEnabled
        view.alpha = if (enabled) 1f else 0.5f
        // The selection is matched by identity, so an equal but different item is not marked.
        view.setBackgroundColor(if (item === selection) 0x50FFFFFF else 0)
        view.setOnClickListener {
            if (enabled) {
                if (item.isSelectable) setSelection(item)
                onItemClickListener?.onItemClick(item)
            }
        }
    }

    interface OnItemClickListener<T> {
        fun onItemClick(entity: T)
    }
}
