/*
 * A quick option bar button with an id, a name resource and an icon. It is never selectable, so a
 * tap only reaches the listener and leaves the adapter's selection as it was.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import ly.img.android.pesdk.backend.decoder.ImageSource

/**
 * A button of the quick option bar.
 */
open class QuickOptionItem : OptionItem {

  constructor(id: Int, nameResId: Int, thumbnailSource: ImageSource?) : super(id, nameResId, thumbnailSource)

  constructor(parcel: Parcel) : super(parcel)

  override val isSelectable: Boolean
    get() = false

  companion object {
    @JvmField
    val CREATOR = itemCreator { QuickOptionItem(it) }
  }
}
