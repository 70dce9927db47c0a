package ly.img.android.pesdk.backend.model.state

import android.graphics.Rect
import java.util.function.IntConsumer
import ly.img.android.pesdk.backend.model.state.manager.StateObservable

/**
 * What the stage shows: the image's rect in image pixels and its on-screen scale, the screen line
 * from which a tool overlaps the stage (-1 for none), and a pending pipette.
 */
class EditorShowState : StateObservable() {
    val imageRect = Rect()
    var scale = 1f
        private set
    var stageOverlapping = -1
        set(value) {
            field = value
            dispatchEvent("EditorShowState.STAGE_OVERLAP")
        }
    private var pipette: IntConsumer? = null

    fun setImage(rect: Rect, scale: Float) {
        imageRect.set(rect)
        this.scale = scale
    }

    /** The next touch on the stage hands the color under it to the callback instead of painting. */
    fun pickColor(callback: IntConsumer) {
        pipette = callback
    }

    fun takePipette() = pipette.also { pipette = null }
}
