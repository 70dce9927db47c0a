package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import ly.img.android.pesdk.ui.brush.R

/**
 * An empty gap of a fixed width in dp.
 */
open class SpaceItem : OptionItem {

  /** The width in dp, or the weight of a SpaceFillItem. */
  val size: Int

  /**
   * Id 0, no name and no thumbnail.
   */
  constructor(size: Int) : super(0) {
    this.size = size
  }

  /**
   * Read after the OptionItem fields, as writeToParcel writes them.
   */
  constructor(parcel: Parcel) : super(parcel) {
    size = parcel.readInt()
  }

  override val layout: Int
    get() = R.layout.imgly_list_item_space

  override val isSelectable: Boolean
    get() = false

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeInt(size)
  }

  companion object {
    @JvmField
    val CREATOR = itemCreator { SpaceItem(it) }
  }
}
