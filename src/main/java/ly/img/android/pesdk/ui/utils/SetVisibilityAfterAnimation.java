package ly.img.android.pesdk.ui.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Shows the view while the animation runs and hides it after when the animation ended at alpha 0.
 */
public class SetVisibilityAfterAnimation extends AnimatorListenerAdapter {
  private final View view;

  public SetVisibilityAfterAnimation(View view) {
    this.view = view;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    view.setVisibility(View.VISIBLE);
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    view.setVisibility(view.getAlpha() == 0 ? View.INVISIBLE : View.VISIBLE);
  }
}
