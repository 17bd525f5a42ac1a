/*
 * Renders a state on the given observers, then shows only one of the fragment's two buttons when
 * the state holds a Boolean.
 */
package app.onboarding.carousel

import android.view.View
import app.state.StateObserver
import bike.cowboy.app.features.onboarding.setup.carousel.CarouselItemFragment
import bike.cowboy.coreui.State

class ButtonVisibilityLambda(
    private val viewsToToggle: Array<StateObserver>,
    private val fragment: CarouselItemFragment
) : Function1<State<*>, Unit> {
    override fun invoke(state: State<*>) {
        for (toggleable in viewsToToggle) {
            toggleable.render(state)
        }
        val item = state.tryGetData()
        if (item != null) {
            val isEnabled = item as Boolean
            val binding = fragment.binding
            // Example: data false shows the primary button and hides the secondary one; true does
            // the reverse.
            binding.primaryButton.visibility = if (!isEnabled) View.VISIBLE else View.GONE
            binding.secondaryButton.visibility = if (!isEnabled) View.GONE else View.VISIBLE
        }
    }
}
