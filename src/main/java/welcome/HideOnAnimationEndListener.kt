package welcome

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import bike.cowboy.app.databinding.CbyFragmentWelcomeBinding

/**
 * Hides the intro animation once it has played, uncovering the video and the buttons.
 */
class HideOnAnimationEndListener(
    private val binding: CbyFragmentWelcomeBinding,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        binding.animationView.visibility = View.GONE
    }
}
