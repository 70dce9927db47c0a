package ly.img.android.pesdk.backend.model.config

/**
 * A color of a color list, as a packed ARGB int.
 */
class ColorAsset(val color: Int)
