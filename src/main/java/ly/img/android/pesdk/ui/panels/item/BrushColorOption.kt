/*
 * Shows the current brush color as a list item's thumbnail instead of a fixed image. The color is
 * set at construction or through setColor. Each thumbnail request tints two drawables, a
 * background and a fill, through a ColorFillSource. The color is written to a Parcel after
 * BrushOption's data and read back in that same order.
 */
package ly.img.android.pesdk.ui.panels.item

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.WorkerThread
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.brush.R
import ly.img.android.pesdk.utils.ColorFillSource

/**
 * A brush color option item.
 */
class BrushColorOption : BrushOption {

  private var color: Int

  /**
   * Every color option uses the same name resource, so items differ only by id and color.
   */
  constructor(id: Int, color: Int) : super(id, R.string.pesdk_brush_button_color) {
    this.color = color
  }

  private val colorFillSource = ColorFillSource(
      ImageSource.create(R.drawable.imgly_icon_option_selected_brush_color_bg),
      ImageSource.create(R.drawable.imgly_icon_option_selected_brush_color_fill))

  override fun hasStaticThumbnail(): Boolean {
    return false
  }

  /**
   * Never selectable, whatever the id, unlike BrushOption, which rejects only the bring-to-front id.
   */
  override val isSelectable: Boolean
    get() = false

  /**
   * Sets the color for the item.
   *
   * @param color the color to set
   */
  fun setColor(color: Int) {
    this.color = color
  }

  @WorkerThread
  override fun getThumbnailBitmap(): Bitmap {
    // The width passed here has no effect, because the overload below ignores it.
    return getThumbnailBitmap(1)
  }

  @WorkerThread
  override fun getThumbnailBitmap(maxWidth: Int): Bitmap {
    // maxWidth is ignored, so every call returns a freshly tinted bitmap of the drawables' own
    // size.
    return colorFillSource.getColoredBitmap(color)
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    // This must come after the superclass data so the Parcel constructor can read it back in the
    // same position.
    dest.writeInt(color)
  }

  constructor(parcel: Parcel) : super(parcel) {
    color = parcel.readInt()
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<BrushColorOption> = object : Parcelable.Creator<BrushColorOption> {
      override fun createFromParcel(source: Parcel): BrushColorOption {
        return BrushColorOption(source)
      }

      override fun newArray(size: Int): Array<BrushColorOption?> {
        return arrayOfNulls(size)
      }
    }
  }
}
