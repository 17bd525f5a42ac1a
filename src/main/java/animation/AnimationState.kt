/*
 * Holds the two text bindings that swap roles during a title transition, the running animators,
 * and a transition duration read from resources on first use.
 */
package animation

import android.view.ViewPropertyAnimator
import app.ui.binding.ProgressSectionBinding
import app.ui.binding.TwoTextBinding

class AnimationState(val binding: ProgressSectionBinding) {
    var current: TwoTextBinding = binding.primaryText
    var next: TwoTextBinding = binding.secondaryText
    var hideAnimator: ViewPropertyAnimator? = null
    var showAnimator: ViewPropertyAnimator? = null
    val durationMs: Lazy<Long> = lazy { binding.root.context.resources.getInteger(bike.cowboy.app.R.integer.challenge_title_transition_duration).toLong() }
}
