package app.onboarding

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.TextView

/**
 * Puts [text] into [view] when the fade-in starts, so the new text appears as it fades in.
 */
class FadeAnimationListener(
    private val view: TextView,
    private val text: CharSequence
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        view.text = text
    }
}
