/*
 * Forwards each frame's Int value from a ValueAnimator to the banner, either as dismiss progress
 * or as the card background colour.
 */
package app.banner

import android.animation.ValueAnimator
import bike.cowboy.coreui.views.banner.BannerContainer

class BannerAnimationUpdater(
  private val container: BannerContainer,
  private val mode: Int // 0 = progress, 1 = color
) : ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animation: ValueAnimator) {
    if (mode == 0) {
      // The cast needs an Int-valued animator, and the progress change itself animates.
      container.binding.dismissProgressBar.setProgress(animation.animatedValue as Int, true)
    } else {
      container.binding.root.setCardBackgroundColor(animation.animatedValue as Int)
    }
  }
}
