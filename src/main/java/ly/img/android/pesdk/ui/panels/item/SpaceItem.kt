package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import ly.img.android.pesdk.ui.brush.R

/**
 * An empty gap of a fixed width in dp.
 */
class SpaceItem : OptionItem {

  val widthDp: Int

  constructor(widthDp: Int) : super(0) {
    this.widthDp = widthDp
  }

  constructor(parcel: Parcel) : super(parcel) {
    widthDp = parcel.readInt()
  }

  override val layout: Int
    get() = R.layout.imgly_list_item_space

  override val isSelectable: Boolean
    get() = false

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeInt(widthDp)
  }

  companion object {
    @JvmField
    val CREATOR = itemCreator { SpaceItem(it) }
  }
}
