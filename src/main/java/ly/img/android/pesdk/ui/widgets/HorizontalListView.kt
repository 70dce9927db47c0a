package ly.img.android.pesdk.ui.widgets

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import ly.img.android.pesdk.ui.panels.item.SpaceFillItem

/** A RecyclerView laid out as one row; SpaceFillItems share the width the other items leave. */
class HorizontalListView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        itemAnimator = null
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val children = (0 until childCount).map { getChildAt(it) }
        val fills = children.filter { it.tag is SpaceFillItem }
        val free = width - (children - fills).sumOf { it.width }
        val weights = fills.sumOf { (it.tag as SpaceFillItem).size }
        for (fill in fills) {
            val fillWidth = maxOf(0, free * (fill.tag as SpaceFillItem).size / weights)
            if (fill.layoutParams.width != fillWidth) {
                fill.layoutParams.width = fillWidth
                fill.post { fill.requestLayout() }
            }
        }
    }
}
