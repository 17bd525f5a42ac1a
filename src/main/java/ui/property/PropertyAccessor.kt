package ui.property

import animation.AnimatableProperty
import gesture.GestureView
import app.challenge2.ChallengeProgressView
import scroll.ScrollViewLayout

/**
 * kind selects both the target class and the field. Any kind outside 0..3 goes to
 * ScrollViewLayout.topEdge, and a target of another class fails the cast.
 */
public class PropertyAccessor(name: String, val kind: Int) : AnimatableProperty(name) {

    override fun getValue(target: Any): Float {
        return when (kind) {
            // The drawable keeps a fraction; the animated value is on the 0..10000 level scale
            0 -> (target as RaceRenderer).progress * 10000f
            1 -> (target as ChallengeProgressView).progress
            2 -> (target as GestureView).centerY
            3 -> (target as GestureView).angle
            else -> (target as ScrollViewLayout).topEdge
        }
    }

    /**
     * Each branch invalidates after writing so the new value gets redrawn. Kind 0 divides by
     * 10000, so 5000 is stored as 0.5.
     */
    override fun setValue(value: Float, target: Any) {
        when (kind) {
            0 -> {
                val r = target as RaceRenderer
                r.progress = value / 10000f
                r.invalidateSelf()
            }
            1 -> {
                val r = target as ChallengeProgressView
                r.progress = value
                r.invalidate()
            }
            2 -> {
                val c = target as GestureView
                c.centerY = value
                c.invalidate()
            }
            3 -> {
                val c = target as GestureView
                c.angle = value
                c.invalidate()
            }
            else -> {
                val r = target as ScrollViewLayout
                r.topEdge = value
                r.invalidate()
            }
        }
    }
}
