/*
 * Renders a route step into the banner shown during navigation. The banner container is shown only
 * in navigation mode. Then either a loading state is shown, or the step's distance, name, icon and
 * text style are applied.
 */
package app.dashboard5

import android.view.View
import app.navigation.RouteStepInfo
import bike.cowboy.app.features.home.HomeFragment
import bike.cowboy.app.features.map.UIStateViewModel as UiStateViewModel
import datastore.isFalseOrNull
import datastore.isNotEmptyChars
import io.sentry.util.ContextHelpers
import ui.view.getRootContext

internal class HomeStatusBinder(
    val fragment: HomeFragment
) : Function1<RouteStepInfo, Unit> {

    override fun invoke(result: RouteStepInfo) {
        // Visibility is set before the info check, so even a step without info still shows or
        // hides the container by mode.
        val containerVisible = (fragment.mapViewModel.mode is UiStateViewModel.UiMode.NavigationMode)
        fragment.bannerPadding.binding.root.visibility = if (containerVisible) View.VISIBLE else View.GONE

        fragment.bannerPadding.apply {
            if (result.hasInfo().isFalseOrNull()) {
                showLoading()
                return
            }

            binding.apply {
                progressBar.visibility = if (!result.hasInfo()) View.VISIBLE else View.GONE
                // Missing info counts as zero steps, which picks the first of the two text
                // appearance attributes below.
                val steps = result.info?.stepCount ?: 0

                val distanceToManeuver = result.formatDistance(true)
                val routeStep = result.info?.step
                val name = routeStep?.name

                distanceView.text = distanceToManeuver
                nameView.text = name

                // Each text view is hidden when isNotEmptyChars is false for its text; for
                // example, a step with a null name leaves nameView gone.
                distanceView.visibility = if (distanceView.text.isNotEmptyChars()) View.VISIBLE else View.GONE
                nameView.visibility = if (nameView.text.isNotEmptyChars()) View.VISIBLE else View.GONE

                icon.setImageResource(result.iconResId())
                distanceView.setTextAppearance(
                    ContextHelpers.themeAttribute(if (steps == 0) 2130969035 else 2130969027, getRootContext())
                )
            }
        }
    }

}
