/*
 * Shows the banner root when an animation starts if showOnStart is set, and hides it when the
 * animation ends if hideOnEnd is false. Cancel and repeat do nothing.
 */
package app.banner

import android.animation.Animator
import android.view.View
import bike.cowboy.coreui.views.banner.BannerContainer

class BannerAnimatorListener(
  val showOnStart: Boolean,
  private val container: BannerContainer,
  val hideOnEnd: Boolean
) : Animator.AnimatorListener {
  override fun onAnimationCancel(animation: Animator) {}

  override fun onAnimationEnd(animation: Animator) {
    // With hideOnEnd false, the root becomes GONE after the fade-out, so it no longer takes layout
    // space.
    if (!hideOnEnd) container.binding.root.visibility = View.GONE
  }

  override fun onAnimationRepeat(animation: Animator) {}

  override fun onAnimationStart(animation: Animator) {
    if (showOnStart) container.binding.root.visibility = View.VISIBLE
  }
}
