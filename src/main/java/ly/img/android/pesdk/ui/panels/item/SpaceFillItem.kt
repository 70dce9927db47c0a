package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import ly.img.android.pesdk.ui.brush.R

/**
 * An empty gap that takes its weight's share of the width the other items leave.
 */
class SpaceFillItem : OptionItem {

  val weight: Int

  constructor(weight: Int) : super(0) {
    this.weight = weight
  }

  constructor(parcel: Parcel) : super(parcel) {
    weight = parcel.readInt()
  }

  override val layout: Int
    get() = R.layout.imgly_list_item_space

  override val isSelectable: Boolean
    get() = false

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeInt(weight)
  }

  companion object {
    @JvmField
    val CREATOR = itemCreator { SpaceFillItem(it) }
  }
}
