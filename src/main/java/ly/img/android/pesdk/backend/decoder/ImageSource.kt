package ly.img.android.pesdk.backend.decoder

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.support.annotation.DrawableRes
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

/** An image that is decoded when it is needed; here a drawable resource. */
class ImageSource private constructor(val resourceId: Int) {

    /**
     * Each read decodes the resource anew. It needs a StateHandler made first, because that sets
     * appContext.
     */
    val bitmap: Bitmap
        get() = BitmapFactory.decodeResource(StateHandler.appContext.resources, resourceId)

    companion object {
        @JvmStatic
        fun create(@DrawableRes resourceId: Int) = ImageSource(resourceId)
    }
}
