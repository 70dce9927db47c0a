/*
 * Brush-specific color picker sub tool. It shows the color list from UiConfigBrush and reads and
 * writes the brush color in BrushSettings, which BrushToolPanel's swatch displays.
 */
package ly.img.android.pesdk.ui.panels;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import java.util.ArrayList;

import ly.img.android.pesdk.backend.model.state.BrushSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiConfigBrush;
import ly.img.android.pesdk.ui.panels.item.ColorItem;

public class ColorOptionBrushToolPanel extends ColorOptionToolPanel {
  public final static String TOOL_ID = "imgly_tool_brush_color";
  private BrushSettings brushSettings;

  private UiConfigBrush brushConfig;

  @Keep
  public ColorOptionBrushToolPanel(@NonNull StateHandler stateHandler) {
    super(stateHandler);
    brushSettings = stateHandler.getSettingsModel(BrushSettings.class);
    brushConfig = stateHandler.getSettingsModel(UiConfigBrush.class);
  }

  @Override
  public ArrayList<ColorItem> getColorList() {
    return brushConfig.getBrushColorList();
  }

  @Override
  public void setColor(int color) {
    brushSettings.setBrushColor(color);
  }

  @Override
  public int getColor() {
    return brushSettings.getBrushColor();
  }
}
