/*
 * Base list item: an id, a name given as a string or as a string resource, and an optional
 * drawable thumbnail. Subclasses change the layout, the selectability and the thumbnail, which the
 * adapter reads. The Parcel form holds the id, the name resource, the name string and the
 * thumbnail's resource id, with 0 for none. Subclasses append their own fields after these.
 */
package ly.img.android.pesdk.ui.panels.item

import android.content.Context
import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.brush.R

/**
 * An item of a tool's list: an id, a name and a thumbnail.
 */
open class OptionItem : Parcelable {

  val id: Int
  private val nameResId: Int
  private val name: String?
  private val thumbnailSource: ImageSource?

  constructor(id: Int, nameResId: Int, thumbnailSource: ImageSource?) {
    this.id = id
    this.nameResId = nameResId
    this.name = null
    this.thumbnailSource = thumbnailSource
  }

  constructor(id: Int, name: String?, thumbnailSource: ImageSource?) {
    this.id = id
    this.nameResId = 0
    this.name = name
    this.thumbnailSource = thumbnailSource
  }

  constructor(id: Int, nameResId: Int) : this(id, nameResId, null)

  constructor(id: Int, name: String?) : this(id, name, null)

  constructor(id: Int) : this(id, null, null)

  constructor(parcel: Parcel) {
    id = parcel.readInt()
    nameResId = parcel.readInt()
    name = parcel.readString()
    // Only a nonzero id makes an ImageSource, since 0 was written for a missing thumbnail.
    thumbnailSource = parcel.readInt().let { if (it != 0) ImageSource.create(it) else null }
  }

  open val layout: Int
    get() = R.layout.imgly_list_item_option

  open val isSelectable: Boolean
    get() = true

  open fun hasStaticThumbnail(): Boolean = true

  open fun getThumbnailBitmap(): Bitmap? = thumbnailSource?.bitmap

  /**
   * The default ignores maxWidth and returns the full thumbnail.
   */
  open fun getThumbnailBitmap(maxWidth: Int): Bitmap? = getThumbnailBitmap()

  /**
   * A string name wins. Otherwise a resource id of 0 means no name, giving null.
   */
  fun getName(context: Context): String? = name ?: if (nameResId != 0) context.getString(nameResId) else null

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(id)
    dest.writeInt(nameResId)
    dest.writeString(name)
    dest.writeInt(thumbnailSource?.resourceId ?: 0)
  }
}

/**
 * The CREATOR of an item class, made from its Parcel constructor.
 */
inline fun <reified T> itemCreator(crossinline create: (Parcel) -> T) = object : Parcelable.Creator<T> {
  override fun createFromParcel(source: Parcel): T = create(source)

  // T is reified so that arrayOfNulls can make an array of the item's class.
  override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
}
