package initializers

import app.milestone.MilestoneAnimator
import app.solneZo.ProgressAnimator
import app.ui.binding.ProgressBinding

/**
 * Builds a collaborator of the milestone animator on first use. Kind 5, the only one the animator
 * asks for, is the progress bar animator of the achievement stage.
 */
class LazyInitializer(private val animator: MilestoneAnimator, private val kind: Int) : () -> Any {
    override fun invoke(): Any = ProgressAnimator(ProgressBinding.bind(animator.binding.progressPanel))
}
