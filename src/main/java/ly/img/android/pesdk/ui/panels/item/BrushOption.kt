/*
 * A brush-tool list option built on OptionItem, adding a fixed list-item layout, a
 * static-thumbnail flag and a selectability rule. Its constructors only forward the id, a name or
 * name resource and an optional thumbnail to OptionItem. It writes no parcel fields of its own, so
 * subclasses such as BrushColorOption append theirs after super.writeToParcel.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.brush.R
import ly.img.android.pesdk.ui.panels.BrushToolPanel

/**
 * A brush option item.
 */
open class BrushOption : OptionItem {

  override val layout: Int
    get() = R.layout.imgly_list_item_option

  constructor(id: Int, nameResId: Int, thumbnailSource: ImageSource?) : super(id, nameResId, thumbnailSource)

  constructor(id: Int, name: String?, thumbnailSource: ImageSource?) : super(id, name, thumbnailSource)

  constructor(id: Int, nameResId: Int) : super(id, nameResId)

  constructor(id: Int, name: String?) : super(id, name)

  constructor(id: Int) : super(id)

  override fun hasStaticThumbnail(): Boolean {
    return true
  }

  override val isSelectable: Boolean
    get() = when (id) {
      // Only the bring-to-front item can never be selected; every other id can, and subclasses may
      // override this.
      BrushToolPanel.OPTION_BRING_TO_FRONT -> false
      else -> true
    }

  /**
   * Zero marks the parcel as holding no special objects such as file descriptors.
   */
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
  }

  constructor(parcel: Parcel) : super(parcel)

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<BrushOption> = object : Parcelable.Creator<BrushOption> {
      override fun createFromParcel(source: Parcel): BrushOption {
        // This always builds a plain BrushOption, so each subclass needs its own CREATOR, as
        // BrushColorOption has.
        return BrushOption(source)
      }

      override fun newArray(size: Int): Array<BrushOption?> {
        return arrayOfNulls(size)
      }
    }
  }
}
