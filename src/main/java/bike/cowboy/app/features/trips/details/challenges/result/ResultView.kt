/*
 * Draws a challenge level's progress with a drawer chosen by the challenge type. Assigning
 * challenge builds the matching drawer and invalidates the view. onDraw then gives that drawer the
 * level's completion percentage, two gradient shaders and a passed flag, and lets it do the
 * drawing. Until a non-null challenge is assigned, renderer stays null and nothing is drawn.
 */
package bike.cowboy.app.features.trips.details.challenges.result

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import app.progressview.BaseProgressDrawer
import app.progressview.RingProgressDrawer as BurnProgressDrawer
import app.progressview.CapsuleProgressDrawer as HitProgressDrawer
import app.progressview.BarProgressDrawer as PushProgressDrawer
import app.progressview.AvatarProgressDrawer as RaceProgressDrawer
import app.race.view.RendererConfig
import bike.cowboy.api.models.connected_ride.Challenge
import bike.cowboy.api.models.connected_ride.ChallengeBurn
import bike.cowboy.api.models.connected_ride.ChallengeLevel
import bike.cowboy.api.models.connected_ride.ChallengeRace
import jalnefen.ChallengeLevelHolder
import io.sentry.util.ContextHelpers

class ResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    var challenge: ChallengeLevelHolder? = null
        set(value) {
            // Null is ignored, so the previous challenge and drawer are kept.
            if (value == null) return

            field = value
            // BURN and RACE cast the challenge to their subtype to read extra data, and the cast
            // throws if the object is not of that subtype.
            renderer = when (value.level.challenge.type) {
                Challenge.Type.PUSH -> {
                    PushProgressDrawer(context, this)
                }

                Challenge.Type.BURN -> {
                    val holder = value.level.challenge as ChallengeBurn
                    BurnProgressDrawer(
                        context, this, holder.targetCalories
                    )
                }

                Challenge.Type.HIT -> {
                    HitProgressDrawer(context, this)
                }

                Challenge.Type.RACE -> {
                    val holder = value.level.challenge as ChallengeRace
                    RaceProgressDrawer(
                        context, this, RendererConfig(holder.race)
                    )
                }
            }

            // Redraws so that onDraw applies the current state to the new drawer.
            invalidate()
        }

    var renderer: BaseProgressDrawer? = null
        private set

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The local copy allows a smart cast of the mutable property.
        val renderer = renderer ?: return
        renderer.progress = challenge?.level?.completionPercentage?.toFloat() ?: 0f
        renderer.primaryPaint.shader = BaseProgressDrawer.makeGradient(
            ContextHelpers.themeColor(2130968951, context)
        )
        renderer.secondaryPaint.shader = BaseProgressDrawer.makeGradient(
            ContextHelpers.themeColor(2130968935, context)
        )
        // Selected only when the result is PASSED, so a missing challenge or level counts as not
        // selected.
        renderer.isSelected =
            challenge?.level?.result == ChallengeLevel.Result.PASSED
        renderer.draw(canvas)
    }
}
