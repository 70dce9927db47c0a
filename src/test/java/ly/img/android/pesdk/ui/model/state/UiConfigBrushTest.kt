package ly.img.android.pesdk.ui.model.state

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.config.ColorAsset
import ly.img.android.pesdk.ui.panels.item.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UiConfigBrushTest {
    private fun parcel(item: Parcelable) = Parcel.obtain().apply {
        item.writeToParcel(this, 0)
        setDataPosition(0)
    }

    @Test
    fun defaultBrushColorRules() {
        assertEquals(Color.WHITE, UiConfigBrush().getDefaultBrushColor())
        val config = UiConfigBrush()
        val colors = config.brushColorList
        config.setBrushColorList(ColorPipetteItem(0), ColorItem(0, ColorAsset(Color.RED)))
        assertEquals(2, colors.size)
        assertEquals(Color.RED, config.getDefaultBrushColor())
        config.setBrushColorList(ColorItem(0, ColorAsset(Color.BLUE)))
        assertEquals(Color.RED, config.getDefaultBrushColor())
        assertEquals(Color.GREEN, UiConfigBrush().setBrushColorList().setDefaultBrushColor(Color.GREEN).getDefaultBrushColor())
        assertEquals(Color.WHITE, UiConfigBrush().setBrushColorList(ColorPipetteItem(0)).getDefaultBrushColor())
        assertThrows(RuntimeException::class.java) { UiConfigBrush().setBrushColorList().getDefaultBrushColor() }
    }

    @Test
    fun parcelRoundTripKeepsSettingsAndItems() {
        val config = UiConfigBrush().setDefaultBrushColor(Color.RED).apply {
            maximumSize = 0.5f
            minimumHardness = 0.2f
            (optionList[0] as BrushColorOption).setColor(Color.BLUE)
        }
        val copy = UiConfigBrush.CREATOR.createFromParcel(parcel(config))
        assertEquals(listOf(0.5f, 0.2f, Color.RED.toFloat()), listOf(copy.maximumSize, copy.minimumHardness, copy.getDefaultBrushColor().toFloat()))
        assertArrayEquals(parcel(config).marshall(), parcel(copy).marshall())
        val option = config.optionList[0] as BrushColorOption
        assertArrayEquals(parcel(option).marshall(), parcel(BrushColorOption.CREATOR.createFromParcel(parcel(option))).marshall())
    }
}
