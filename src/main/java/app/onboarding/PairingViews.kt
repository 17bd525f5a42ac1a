/*
 * Holds the pairing screen's views and the callback run on connection. Its companion supplies
 * three ranges for the Bluetooth Lottie view and a text-swap animation for the title and content.
 * The ranges are consecutive (0–12, 12–37, 37–90), each starting where the last ends.
 * PairingAnimationListener moves the Lottie to the middle range when an animation ends.
 */
package app.onboarding

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.navigation2.ToolbarController
import strings.StringUtils
import com.airbnb.lottie.LottieAnimationView

class PairingViews(
    val bluetoothAnimationLottie: LottieAnimationView,
    val actionButton: Button,
    val toolbarDelegate: ToolbarController,
    val titleTextView: TextView,
    val contentTextView: TextView,
    val onConnectedCallback: () -> Any
) {
    companion object {
        val initialRange = Pair(0, 12)
        val middleRange = Pair(12, 37)
        val finalRange = Pair(37, 90)

        fun createFadeAnimation(
            view: TextView,
            textResId: Int,
            fromBottom: Boolean,
            isBackward: Boolean
        ): AnimatorSet {
            val text = StringUtils.getString(textResId, "getString(...)")
            // The fade-in and slide-up last the platform's short animation time.
            val duration = view.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

            val fadeOut = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f).apply {
                // A forward call (isBackward false) makes the fade-out and drop take 0 ms, so the
                // old text vanishes at once; backward calls take 100 ms.
                setDuration(if (isBackward) 100L else 0L)
            }
            // With fromBottom, the view first drops to translationY 10 and then slides back to 0
            // while fading in; without it, it stays at 0.
            val slideDown = ObjectAnimator.ofFloat(
                view, View.TRANSLATION_Y, if (fromBottom) 10f else 0f
            ).apply {
                setDuration(if (isBackward) 100L else 0L)
            }
            val fadeIn = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).apply {
                setDuration(duration)
                // Swaps in the new text once the fade-in begins
                addListener(FadeAnimationListener(view, text))
            }
            val slideUp = ObjectAnimator.ofFloat(
                view, View.TRANSLATION_Y, 0f
            ).apply {
                setDuration(duration)
            }

            return AnimatorSet().apply {
                playSequentially(
                    AnimatorSet().apply { playTogether(fadeOut, slideDown) },
                    AnimatorSet().apply { playTogether(fadeIn, slideUp) }
                )
                // The set starts before it is returned, so callers get an animation already
                // running.
                start()
            }
        }
    }
}
