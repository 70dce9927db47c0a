package ly.img.android.pesdk.backend.model.state

import android.graphics.Path
import ly.img.android.pesdk.backend.model.state.manager.Settings

/**
 * The brush layer: the brush that the next stroke takes, and the strokes painted so far.
 * Sizes are relative to the image's shorter side; hardness runs from 0 (soft) to 1 (hard).
 */
class BrushSettings : Settings() {
    private var color: Int? = null
    var brushSize = 0.05f
    var brushHardness = 0.5f
    var isInEditMode = false
    val painting = Painting()

    fun hasBrushColor() = color != null

    /**
     * Throws while no color has been set, so check hasBrushColor first.
     */
    var brushColor: Int
        get() = color!!
        set(value) {
            color = value
            dispatchEvent("BrushSettings.COLOR")
        }

    /** Moves the brush layer to the top of the editor's layer order. */
    fun bringToFront() = stateHandler.getSettingsModel(LayerListSettings::class.java).bringToFront(this)

    /**
     * Copies the list, so strokes added later don't change this saved state. The Stroke objects
     * themselves are shared.
     */
    override fun createSavedState(): Any = ArrayList(painting.strokes)

    @Suppress("UNCHECKED_CAST")
    override fun restoreSavedState(state: Any?) {
        // Cleared first so that the restored list replaces the strokes rather than adding to them.
        painting.strokes.clear()
        painting.strokes.addAll(state as List<Stroke>)
        dispatchEvent("BrushSettings.PAINTING")
    }

    /** A line painted with the brush as it was when the line began, in image pixels. */
    class Stroke(@JvmField val color: Int, @JvmField val size: Float, @JvmField val hardness: Float) {
        @JvmField val path = Path()
    }

    inner class Painting {
        val strokes = ArrayList<Stroke>()

        /**
         * Reads brushColor, so a color must be set. The stroke keeps the brush values from its
         * start, so later brush changes leave it alone.
         */
        fun startStroke(x: Float, y: Float) = Stroke(brushColor, brushSize, brushHardness).also {
            // A line to the same point gives a touch without a move a segment of its own.
            it.path.moveTo(x, y)
            it.path.lineTo(x, y)
            strokes.add(it)
        }

        fun clear() {
            strokes.clear()
            dispatchEvent("BrushSettings.PAINTING")
        }
    }
}
