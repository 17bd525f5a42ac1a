package challenge.ui

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import app.solneZo.ChallengeView
import bike.cowboy.api.models.connected_ride.Challenge
import bike.cowboy.api.models.connected_ride.ChallengeBurn
import challengestate.ChallengeState

/**
 * Draws the burn challenge: a progress ring of the calories burned so far against [target] kcal
 * (see BurnChallengePresenter, which feeds it).
 */
class BurnChallengeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle), ChallengeView {

    override var challengeTimeoutInMillis: Long? = null
    override var challengeState: ChallengeState = ChallengeState.COUNTDOWN

    override val challengeType: Challenge.Type = Challenge.Type.BURN

    override val view: View
        get() = this

    override var level: Int = 1

    /** The calories to burn, in kcal. */
    var target: Int = 0

    val ringRenderer = ProgressRingRenderer(context, this).apply { tickCount = 20 }

    /** Calories burned so far as a percentage of [target], 0 to 100. */
    var progressInPercent: Float
        get() = ringRenderer.progress
        set(value) {
            ringRenderer.progress = value
            invalidate()
        }

    override fun setChallenge(challenge: Challenge) {
        val burn = challenge as ChallengeBurn
        target = burn.targetCalories
        level = burn.currentLevel
        challengeTimeoutInMillis = burn.timeoutInSeconds * 1000L
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        ringRenderer.draw(canvas)
    }
}
