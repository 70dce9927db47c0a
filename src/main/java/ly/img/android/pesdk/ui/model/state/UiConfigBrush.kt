/*
 * Holds the brush tool's UI settings as parcelable state: a preset color palette, the quick-option
 * and option lists, and the size and hardness bounds. Each setting is a property delegated through
 * value(...), and any parcel goes to ImglySettings. The init block replaces the palette with one
 * pipette item followed by fifteen color items. The list setters call set on the existing palette
 * and return this for chaining. getDefaultBrushColor resolves the preselected color on demand,
 * storing the first non-pipette color when none was set.
 */
package ly.img.android.pesdk.ui.model.state

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.ColorAsset
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.brush.R
import ly.img.android.pesdk.ui.panels.BrushToolPanel
import ly.img.android.pesdk.ui.panels.item.BrushColorOption
import ly.img.android.pesdk.ui.panels.item.BrushOption
import ly.img.android.pesdk.ui.panels.item.ColorItem
import ly.img.android.pesdk.ui.panels.item.ColorPipetteItem
import ly.img.android.pesdk.ui.panels.item.HistoryOption
import ly.img.android.pesdk.ui.panels.item.OptionItem
import ly.img.android.pesdk.ui.panels.item.QuickOptionItem
import ly.img.android.pesdk.ui.panels.item.SpaceFillItem
import ly.img.android.pesdk.ui.panels.item.SpaceItem
import ly.img.android.pesdk.utils.DataSourceArrayList

/**
 * JvmOverloads adds a no-argument constructor for Java callers, which passes null to
 * ImglySettings; CREATOR passes the parcel being read instead.
 */
class UiConfigBrush @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {

    /**
     * Kept private and exposed only through brushColorList and the setters below, so the palette
     * object is set up once in init and then refilled rather than reassigned.
     */
    private var colorList: DataSourceArrayList<ColorItem> by value(DataSourceArrayList<ColorItem>())

    /**
     * The color that is preselected in the brush tool, or null to use the first color of the color list.
     */
    private var defaultBrushColor: Int? by value<Int?>(null)

    /**
     * Define the maximum hardness options in the brushtool.
     */
    var maximumHardness: Float by value(1f)

    /**
     * Define the minimum hardness options for the brushtool.
     */
    var minimumHardness: Float by value(0.01f)

    /**
     * Define the max brush size options for the brushtool.
     */
    var maximumSize: Float by value(0.125f)

    /**
     * Define the min brush size options for the brushtool.
     */
    var minimumSize: Float by value(0.0f)

    /**
     * Returns the palette object itself, not a copy, so edits made through it change what
     * getDefaultBrushColor searches.
     */
    val brushColorList: ArrayList<ColorItem>
        get() = colorList

    /**
     * This set the option items of the brushtool in the quick option panel.
     * You can add space and fill items to change the position of the quickoptions.
     *
     */
    val quickOptionList: DataSourceArrayList<OptionItem> by value(
            DataSourceArrayList<OptionItem>().apply {
                // Entries are listed in order: delete, then a SpaceItem(48) and a
                // SpaceFillItem(1), then bring-to-front, then another SpaceFillItem(1) before the
                // undo and redo entries.
                add(QuickOptionItem(BrushToolPanel.OPTION_DELETE,
                        R.string.pesdk_brush_button_delete,
                        ImageSource.create(R.drawable.imgly_icon_delete)))

                add(SpaceItem(48))
                add(SpaceFillItem(1))
                add(QuickOptionItem(BrushToolPanel.OPTION_BRING_TO_FRONT,
                        R.string.pesdk_brush_button_bringToFront,
                        ImageSource.create(R.drawable.imgly_icon_to_front)))
                add(SpaceFillItem(1))
                add(HistoryOption(BrushToolPanel.OPTION_UNDO, R.drawable.imgly_icon_undo, false))
                add(HistoryOption(BrushToolPanel.OPTION_REDO, R.drawable.imgly_icon_redo, false))
            })

    /**
     * This set the options for the brushtool.
     * You can remove this entries to you just need.
     */
    val optionList: DataSourceArrayList<BrushOption> by value(
            DataSourceArrayList<BrushOption>().apply {
                add(BrushColorOption(BrushToolPanel.OPTION_COLOR, 0))

                add(BrushOption(BrushToolPanel.OPTION_SIZE, R.string.pesdk_brush_button_size,
                        ImageSource.create(R.drawable.imgly_icon_option_align_resize)))

                add(BrushOption(BrushToolPanel.OPTION_HARDNESS, R.string.pesdk_brush_button_hardness,
                        ImageSource.create(R.drawable.imgly_icon_option_hardness)))

            })

    /**
     * The pipette item goes first, and getDefaultBrushColor skips it when picking a default. With
     * this palette the default therefore resolves to the white item.
     */
    init {
        colorList = DataSourceArrayList()
        colorList.add(ColorPipetteItem(R.string.pesdk_common_title_pipettableColor))
        colorList.add(ColorItem(R.string.pesdk_common_title_whiteColor, ColorAsset(Color.WHITE)))
        colorList.add(ColorItem(R.string.pesdk_common_title_grayColor, ColorAsset(-8553091)))
        colorList.add(ColorItem(R.string.pesdk_common_title_blackColor, ColorAsset(Color.BLACK)))
        colorList.add(ColorItem(R.string.pesdk_common_title_lightBlueColor, ColorAsset(-10040065)))
        colorList.add(ColorItem(R.string.pesdk_common_title_blueColor, ColorAsset(-10057985)))
        colorList.add(ColorItem(R.string.pesdk_common_title_purpleColor, ColorAsset(-7969025)))
        colorList.add(ColorItem(R.string.pesdk_common_title_orchidColor, ColorAsset(-4364317)))
        colorList.add(ColorItem(R.string.pesdk_common_title_pinkColor, ColorAsset(-39477)))
        colorList.add(ColorItem(R.string.pesdk_common_title_redColor, ColorAsset(-1617840)))
        colorList.add(ColorItem(R.string.pesdk_common_title_orangeColor, ColorAsset(-882603)))
        colorList.add(ColorItem(R.string.pesdk_common_title_goldColor, ColorAsset(-78746)))
        colorList.add(ColorItem(R.string.pesdk_common_title_yellowColor, ColorAsset(-2205)))
        colorList.add(ColorItem(R.string.pesdk_common_title_oliveColor, ColorAsset(-3408027)))
        colorList.add(ColorItem(R.string.pesdk_common_title_greenColor, ColorAsset(-6492266)))
        colorList.add(ColorItem(R.string.pesdk_common_title_aquamarinColor, ColorAsset(-11206678)))
    }

    /**
     * Calls set on the existing palette object with the given items, so any code holding the list
     * from brushColorList keeps seeing the current entries.
     */
    fun setBrushColorList(brushColorList: DataSourceArrayList<ColorItem>): UiConfigBrush {
        colorList.set(brushColorList)
        return this
    }

    /**
     * The vararg items are wrapped with listOf and passed to the same set call. An empty argument
     * list leaves nothing to fall back on, and getDefaultBrushColor then throws unless a default
     * color was set.
     */
    fun setBrushColorList(vararg brushColorList: ColorItem): UiConfigBrush {
        colorList.set(listOf(*brushColorList))
        return this
    }

    /**
     * Sets the color that is preselected in the brush tool.
     */
    fun setDefaultBrushColor(defaultColor: Int): UiConfigBrush {
        defaultBrushColor = defaultColor
        return this
    }

    /**
     * An explicit default wins. Otherwise an empty palette throws. Failing that, the first
     * non-pipette item's color is stored in defaultBrushColor and returned. Example: with the init
     * palette, the pipette item is skipped, the white item's color is stored, and later calls
     * return the stored value even if the palette changes. A palette holding only pipette items
     * returns white without storing anything.
     */
    fun getDefaultBrushColor(): Int {
        return defaultBrushColor ?: run {
            if (colorList.isEmpty()) {
                throw RuntimeException("The UiConfigBrush.colorList is empty, please provide at minimum one item or set UiConfigBrush.setDefaultBrushColor(String id)")
            }

            // The first real color is remembered as default; without one, white is returned
            colorList
                    .firstOrNull { it !is ColorPipetteItem }?.data?.color
                    ?.let { color ->
                        defaultBrushColor = color
                        color
                    }
                    ?: Color.WHITE
        }
    }

    /**
     * Always false, whatever has been set on this object.
     */
    override fun hasChanges(): Boolean = false

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * mechanism looks for the creator when rebuilding the object from a parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UiConfigBrush> = object : Parcelable.Creator<UiConfigBrush> {
            override fun createFromParcel(source: Parcel): UiConfigBrush = UiConfigBrush(source)

            override fun newArray(size: Int): Array<UiConfigBrush?> = arrayOfNulls(size)
        }
    }

}
