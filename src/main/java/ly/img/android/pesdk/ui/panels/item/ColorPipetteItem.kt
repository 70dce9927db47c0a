package ly.img.android.pesdk.ui.panels.item

import android.graphics.Bitmap
import android.os.Parcel
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.brush.R

/**
 * The color list entry that takes the color under the next touch on the stage; it has no color
 * of its own.
 */
class ColorPipetteItem : ColorItem {

  /**
   * No color, so it is never marked as the current color.
   */
  constructor(nameResId: Int) : super(nameResId, null)

  constructor(parcel: Parcel) : super(parcel)

  /**
   * Decoded on every call. The adapter caches it once, because the thumbnail is static.
   */
  override fun getThumbnailBitmap(): Bitmap? = ImageSource.create(R.drawable.imgly_icon_pipette).bitmap

  companion object {
    @JvmField
    val CREATOR = itemCreator { ColorPipetteItem(it) }
  }
}
