package app.challenge2

import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import ui.property.PropertyAccessor
import kotlin.jvm.internal.Lambda

class ProgressAnimatorFactory(
    private val challengeView: ChallengeProgressView
) : Lambda<SpringAnimation>(0), Function0<SpringAnimation> {

    override fun invoke(): SpringAnimation = SpringAnimation(
        challengeView,
        PropertyAccessor("progress", 4)
    ).apply {
        spring = SpringForce().apply {
            setStiffness(800f)
            setDampingRatio(0.35f)
        }
        // The animation starts from the track's bottom edge, which is an empty bar.
        challengeView.animatedY = challengeView.bottomEdge - ChallengeProgressView.MIN_MARGIN
    }
}
