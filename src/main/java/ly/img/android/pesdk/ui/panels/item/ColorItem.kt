/*
 * A color list entry with an optional ColorAsset, drawn as a 1x1 bitmap of that color. Its Parcel
 * form adds a presence flag after the OptionItem fields, then the color only when present.
 */
package ly.img.android.pesdk.ui.panels.item

import android.graphics.Bitmap
import android.os.Parcel
import ly.img.android.pesdk.backend.model.config.ColorAsset

/**
 * An entry of a color list, shown as a swatch of its color.
 */
open class ColorItem : OptionItem {

  val data: ColorAsset?

  constructor(nameResId: Int, data: ColorAsset?) : super(0, nameResId) {
    this.data = data
  }

  constructor(parcel: Parcel) : super(parcel) {
    // Reads in writeToParcel's order: a flag of 1 followed by the color, or a flag of 0 alone.
    data = if (parcel.readInt() != 0) ColorAsset(parcel.readInt()) else null
  }

  override fun getThumbnailBitmap(): Bitmap? = data?.let {
    Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).apply { eraseColor(it.color) }
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeInt(if (data != null) 1 else 0)
    data?.let { dest.writeInt(it.color) }
  }

  companion object {
    @JvmField
    val CREATOR = itemCreator { ColorItem(it) }
  }
}
