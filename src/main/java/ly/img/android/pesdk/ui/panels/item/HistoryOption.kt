package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import ly.img.android.pesdk.backend.decoder.ImageSource

/**
 * An undo or redo button; while disabled it shows so and does nothing.
 */
class HistoryOption : QuickOptionItem {

  /** Set from the history's state, so it is not parcelled. */
  var isEnabled = false

  /**
   * Name resource 0, so the item has no label.
   */
  constructor(id: Int, iconRes: Int, enabled: Boolean) : super(id, 0, ImageSource.create(iconRes)) {
    isEnabled = enabled
  }

  /**
   * isEnabled isn't read here, so a parcelled option comes back disabled.
   */
  constructor(parcel: Parcel) : super(parcel)

  companion object {
    @JvmField
    val CREATOR = itemCreator { HistoryOption(it) }
  }
}
