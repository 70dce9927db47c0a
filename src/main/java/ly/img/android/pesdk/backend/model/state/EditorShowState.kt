package ly.img.android.pesdk.backend.model.state

import android.graphics.Rect
import java.util.function.IntConsumer
import ly.img.android.pesdk.backend.model.state.manager.StateObservable

/**
 * What the stage shows: the image's rect in image pixels and its on-screen scale, and the screen line
 * from which a tool overlaps the stage (-1 for none).
 */
class EditorShowState : StateObservable() {
    val imageRect = Rect()
    var scale = 1f
        private set
    /**
     * Every write dispatches, even when the value is the same.
     */
    var stageOverlapping = -1
        set(value) {
            field = value
            dispatchEvent("EditorShowState.STAGE_OVERLAP")
        }

    /** When set, the next touch on the stage hands it the color under the touch instead of painting. */
    var pipette: IntConsumer? = null

    /**
     * Copies the values into imageRect, so later changes to the caller's rect don't carry over. No
     * event is dispatched.
     */
    fun setImage(rect: Rect, scale: Float) {
        imageRect.set(rect)
        this.scale = scale
    }
}
