/*
 * Holds the dashboard binding and the view models that the milestone animation works on, along
 * with the animator set that times it. Helpers such as MilestoneAnimationReset receive this object
 * and read or clear its fields. Construction also prepares the views: it pads the map header below
 * the status bar, styles the progress wheel's secondary track, and attaches a
 * MilestoneTransitionListener to the root motion layout.
 */
package app.milestone

import android.animation.AnimatorSet
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.LifecycleOwner
import bike.cowboy.app.databinding.DashboardMapBinding
import badge.BadgeBinder
import bike.cowboy.app.features.map.UIStateViewModel as UiStateViewModel
import initializers.LazyInitializer
import ui.view.getRootContext

class MilestoneAnimator(
    val lifecycleOwner: LifecycleOwner,
    val binding: DashboardMapBinding,
    val uiStateViewModel: UiStateViewModel,
    val milestonesViewModel: MilestonesViewModel
) {
    /**
     * This is set to null by MilestoneAnimationReset, so a non-null value marks a milestone whose
     * animation has not yet been reset.
     */
    var currentRenderer: MilestoneRenderer? = null
    val visibilityHelper = BadgeBinder(binding.badge, false, 0, false)
    val deferredValue = lazy(LazyInitializer(this, 5))
    /**
     * The animation waits 300 ms, then runs for 1250 ms, easing in and out.
     */
    val animatorSet: AnimatorSet = AnimatorSet().apply {
        interpolator = AccelerateDecelerateInterpolator()
        startDelay = 300L
        duration = 1250L
    }

    init {

        with(binding.mapHeader) {
            // The top inset is 0 when the root view is not attached yet, because rootWindowInsets
            // is null then.
            val inset = binding.root.rootWindowInsets?.systemWindowInsetTop ?: 0
            setPadding(paddingLeft, inset, paddingRight, paddingBottom)
        }
        with(binding.progressWheel) {
            setSecondaryProgressToFull(false)
            // The secondary track uses a theme colour at 15% alpha.
            setSecondaryProgressColor(
                    io.sentry.vendor.Conversions.withAlpha(0.15F, io.sentry.util.ContextHelpers.themeColor(2130968932, binding.getRootContext())))
        }
        // Registers the transition listener on the motion layout
        binding.root.addTransitionListener(MilestoneTransitionListener(this))
    }
}
