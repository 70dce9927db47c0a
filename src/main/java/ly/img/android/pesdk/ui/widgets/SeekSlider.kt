package ly.img.android.pesdk.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A horizontal slider from min to max. A drag moves the value in steps and tells the listener,
 * and letting go tells it too.
 */
class SeekSlider(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var min = 0f
    var max = 1f
    var steps = 100
    var onSeekBarChangeListener: OnSeekBarChangeListener? = null

    /** Also the property "value" that animators set; every change tells the listener. */
    var value = 0f
        set(value) {
            field = value
            invalidate()
            onSeekBarChangeListener?.onOnSeekBarValueChange(this, value)
        }

    var percentageProgress: Float
        get() = (value - min) / (max - min)
        set(progress) {
            value = min + progress * (max - min)
        }

    private val thumbRadius get() = height / 4f

    override fun onDraw(canvas: Canvas) {
        val x = thumbRadius + percentageProgress.coerceIn(0f, 1f) * (width - 2 * thumbRadius)
        paint.color = Color.GRAY
        canvas.drawRect(thumbRadius, height / 2f - 2, width - thumbRadius, height / 2f + 2, paint)
        paint.color = Color.WHITE
        canvas.drawCircle(x, height / 2f, thumbRadius, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val progress = ((event.x - thumbRadius) / (width - 2 * thumbRadius)).coerceIn(0f, 1f)
        percentageProgress = Math.round(progress * steps) / steps.toFloat()
        if (event.action == MotionEvent.ACTION_UP) onSeekBarChangeListener?.onOnSeekBarThumbLeaved(this, value)
        return true
    }

    interface OnSeekBarChangeListener {
        fun onOnSeekBarValueChange(seekBar: SeekSlider, value: Float)

        fun onOnSeekBarThumbLeaved(seekBar: SeekSlider, value: Float)
    }
}
