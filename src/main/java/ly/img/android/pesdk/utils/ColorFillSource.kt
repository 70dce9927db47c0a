package ly.img.android.pesdk.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import ly.img.android.pesdk.backend.decoder.ImageSource

/** A background image with a fill image over it that takes a color. */
class ColorFillSource(private val background: ImageSource, private val fill: ImageSource) {
    fun getColoredBitmap(color: Int): Bitmap = background.bitmap.copy(Bitmap.Config.ARGB_8888, true).also {
        val paint = Paint().apply { colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN) }
        Canvas(it).drawBitmap(fill.bitmap, 0f, 0f, paint)
    }
}
