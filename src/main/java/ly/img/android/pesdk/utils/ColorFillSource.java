package ly.img.android.pesdk.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import ly.img.android.pesdk.backend.decoder.ImageSource;

/**
 * A background image with a fill image over it that takes a color.
 */
public class ColorFillSource {
  private final ImageSource background;
  private final ImageSource fill;

  public ColorFillSource(ImageSource background, ImageSource fill) {
    this.background = background;
    this.fill = fill;
  }

  public Bitmap getColoredBitmap(int color) {
    Bitmap result = background.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
    Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
    new Canvas(result).drawBitmap(fill.getBitmap(), 0, 0, paint);
    return result;
  }
}
