package animation

import androidx.dynamicanimation.animation.FloatPropertyCompat

/**
 * A float property that a spring animates on a target of any type; subclasses read it with
 * getValue(target) and write it with setValue(value, target).
 */
abstract class AnimatableProperty(name: String) : FloatPropertyCompat<Any>(name) {

    abstract fun setValue(value: Float, target: Any)

    final override fun setValue(target: Any, value: Float) = setValue(value, target)
}
