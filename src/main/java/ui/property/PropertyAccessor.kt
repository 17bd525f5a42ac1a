package ui.property

import animation.AnimatableProperty
import app.challenge.HitChallengeView as GestureView
import app.challenge2.ChallengeProgressView as ScrollViewLayout

/**
 * kind selects both the target class and the field. Any kind other than 2 and 3 goes to
 * ScrollViewLayout.topEdge, and a target of another class fails the cast.
 */
public class PropertyAccessor(name: String, val kind: Int) : AnimatableProperty(name) {

    override fun getValue(target: Any): Float {
        return when (kind) {
            2 -> (target as GestureView).centerY
            3 -> (target as GestureView).rotation
            else -> (target as ScrollViewLayout).topEdge
        }
    }

    /**
     * Each branch invalidates after writing so the new value gets redrawn.
     */
    override fun setValue(value: Float, target: Any) {
        when (kind) {
            2 -> {
                val c = target as GestureView
                c.centerY = value
                c.invalidate()
            }
            3 -> {
                val c = target as GestureView
                c.rotation = value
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
