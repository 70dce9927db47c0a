package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel

/**
 * An empty gap that takes its weight's share of the width the other items leave.
 */
class SpaceFillItem : SpaceItem {

  /**
   * The weight is kept in size, and the adapter leaves the width alone.
   */
  constructor(weight: Int) : super(weight)

  constructor(parcel: Parcel) : super(parcel)

  companion object {
    @JvmField
    val CREATOR = itemCreator { SpaceFillItem(it) }
  }
}
