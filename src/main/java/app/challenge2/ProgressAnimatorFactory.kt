package app.challenge2

import W1.i_2
import W1.j_2
import ui.property.PropertyAccessor
import kotlin.jvm.internal.Lambda

class ProgressAnimatorFactory(
    private val challengeView: ChallengeProgressView
) : Lambda<i_2>(0), Function0<i_2> {

    override fun invoke(): i_2 = i_2(
        challengeView,
        PropertyAccessor("progress", 4)
    ).apply {
        m = j_2().apply {
            b(800f)
            a(0.35f)
        }
        // The animation starts from the track's bottom edge, which is an empty bar.
        challengeView.animatedY = challengeView.bottomEdge - ChallengeProgressView.MIN_MARGIN
    }
}
