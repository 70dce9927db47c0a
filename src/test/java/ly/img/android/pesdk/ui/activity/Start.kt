package ly.img.android.pesdk.ui.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper.getMainLooper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.FileOutputStream
import java.time.Duration
import ly.img.android.pesdk.ui.brush.R
import ly.img.android.pesdk.ui.panels.BrushToolPanel
import ly.img.android.pesdk.ui.panels.item.HistoryOption
import ly.img.android.pesdk.ui.panels.item.OptionItem
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start: runs EditorActivity on Robolectric, does the steps of -Dsteps (a comma list of item
 * names to tap, "draw" across the stage, "slide" along the slider, "back"), saves the window to
 * target/screenshot.png and prints the views on screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h700dp")
class Start {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(EditorActivity::class.java).setup().get()
        val root = activity.window.decorView
        idle()
        for (step in System.getProperty("steps", "").split(",").filter { it.isNotEmpty() }) {
            when (step) {
                "back" -> activity.onBackPressed()
                "draw" -> drag(stage(activity))
                "slide" -> drag(activity.findViewById<View>(R.id.seekBar)!!)
                else -> find(root, step)!!.performClick()
            }
            idle()
        }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream("target/screenshot.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        print(root, "")
        println("Screenshot: target/screenshot.png")
    }

    private fun print(view: View, indent: String) {
        if (view.visibility != View.VISIBLE || view.alpha == 0f) return
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        println("$indent${view.javaClass.simpleName} ${at[0]},${at[1]} ${view.width}x${view.height} ${(view as? TextView)?.text ?: ""}" +
            if (view.alpha < 1) " (disabled)" else "")
        (view as? ViewGroup)?.let { (0 until it.childCount).forEach { i -> print(it.getChildAt(i), "$indent  ") } }
    }

    companion object {
        fun idle(millis: Long = 2000) = shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis))

        fun stage(activity: EditorActivity) = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0)

        /** Drags across the view from (x1, y1) to (x2, y2), given as parts of its width and height. */
        fun drag(view: View, x1: Float = 0.2f, y1: Float = 0.3f, x2: Float = 0.8f, y2: Float = 0.5f) {
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEachIndexed { i, action ->
                view.dispatchTouchEvent(MotionEvent.obtain(0, i.toLong(), action,
                    view.width * (x1 + (x2 - x1) * i / 2), view.height * (y1 + (y2 - y1) * i / 2), 0))
            }
        }

        /** The list item with this name; the history options are "Undo" (id 3) and "Redo". */
        fun find(view: View, name: String): View? {
            val item = view.tag
            if (item is OptionItem && name == (if (item is HistoryOption) if (item.id == BrushToolPanel.OPTION_UNDO) "Undo" else "Redo" else item.getName(view.context))) return view
            return (view as? ViewGroup)?.let { (0 until it.childCount).firstNotNullOfOrNull { i -> find(it.getChildAt(i), name) } }
        }
    }
}
