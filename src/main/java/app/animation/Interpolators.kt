package app.animation

import android.view.animation.Interpolator
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

/**
 * The curves for showing and hiding: what appears slows down as it arrives, what leaves speeds up
 * as it goes.
 */
object Interpolators {
    val expand: Interpolator = LinearOutSlowInInterpolator()

    val collapse: Interpolator = FastOutLinearInInterpolator()
}
