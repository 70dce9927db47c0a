package ly.img.android.pesdk.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Gives the view a hardware layer while the animation runs.
 */
public class SetHardwareAnimatedViews extends AnimatorListenerAdapter {
  private final View view;

  public SetHardwareAnimatedViews(View view) {
    this.view = view;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    view.setLayerType(View.LAYER_TYPE_NONE, null);
  }
}
