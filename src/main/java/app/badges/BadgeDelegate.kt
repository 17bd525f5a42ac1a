/*
 * Adapter delegate that inflates a SectionListBinding for each badge section and wraps it in a
 * BadgesCoordinator. The delegate hands on the lifecycle owner, view model and badge-click
 * callback it was built with.
 */
package app.badges

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.trip.TripBadge
import app.ui.binding2.SectionListBinding
import app.ui.kit.BindingAdapter

class BadgeDelegate(
    val lifecycleOwner: LifecycleOwner,
    val badgesViewModel: BadgeViewModel,
    val onBadgeClicked: (TripBadge) -> Unit,
) : BindingAdapter<BadgesCoordinator, SectionListBinding>() {
    override val layoutId = 2131362111

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): SectionListBinding =
        SectionListBinding.inflate(inflater, parent)

    override fun createCoordinator(binding: SectionListBinding) =
        BadgesCoordinator(binding, lifecycleOwner, badgesViewModel, onBadgeClicked)

    /**
     * Left empty because the coordinator loads and refreshes its own rows, so a rebind changes
     * nothing.
     */
    override fun bindContent(
        coordinator: BadgesCoordinator,
        binding: SectionListBinding,
        payloads: List<Any>
    ) {
    }
}
