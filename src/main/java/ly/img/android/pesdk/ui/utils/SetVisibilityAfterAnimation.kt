package ly.img.android.pesdk.ui.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Shows the view while the animation runs, and hides it after if the animation ended at alpha 0. */
class SetVisibilityAfterAnimation(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        // Only an end alpha of exactly 0 hides the view. INVISIBLE keeps its layout space.
        view.visibility = if (view.alpha == 0f) View.INVISIBLE else View.VISIBLE
    }
}
