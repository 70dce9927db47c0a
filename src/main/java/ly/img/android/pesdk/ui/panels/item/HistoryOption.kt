package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import ly.img.android.pesdk.backend.decoder.ImageSource

/**
 * An undo or redo button; while disabled it shows so and does nothing.
 */
class HistoryOption : OptionItem {

  var isEnabled: Boolean

  constructor(id: Int, iconRes: Int, enabled: Boolean) : super(id, null, ImageSource.create(iconRes)) {
    isEnabled = enabled
  }

  constructor(parcel: Parcel) : super(parcel) {
    isEnabled = parcel.readInt() != 0
  }

  override val isSelectable: Boolean
    get() = false

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeInt(if (isEnabled) 1 else 0)
  }

  companion object {
    @JvmField
    val CREATOR = itemCreator { HistoryOption(it) }
  }
}
