package ly.img.android.pesdk.ui.widgets

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** Shows a brush dot: its size relative to this view's shorter side, and its hardness. */
class BrushToolPreviewView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    var size = 0f
    var hardness = 0f

    val relativeContext get() = RelativeContext(minOf(width, height).toFloat())

    fun update() = invalidate()

    override fun onDraw(canvas: Canvas) {
        // A diameter relative to the shorter side: 0.05 in a 400×300 view gives 15 px.
        val width = size * minOf(getWidth(), height)
        setHardness(paint, width, hardness)
        canvas.drawCircle(getWidth() / 2f, height / 2f, width / 2, paint)
    }

    /** Turns pixel sizes into sizes relative to the view's shorter side. */
    class RelativeContext(private val reference: Float) {
        /**
         * For example, 30 px against a 300 px reference gives 0.1.
         */
        fun toRelativeSize(pixels: Float): Double = (pixels / reference).toDouble()
    }

    companion object {
        /** Blurs the edge of a brush of the given width: none at hardness 1, half the width at 0. */
        fun setHardness(paint: Paint, width: Float, hardness: Float) {
            // Width 15 at hardness 0.5 gives 3.75 px. At hardness 1 it gives 0, so no filter is
            // set, because BlurMaskFilter needs a radius above 0.
            val blur = width / 2 * (1 - hardness)
            paint.maskFilter = if (blur > 0) BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL) else null
        }
    }
}
