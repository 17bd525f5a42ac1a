package app.openinghours

import android.app.Activity
import android.content.res.ColorStateList
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.doOnLayout
import androidx.lifecycle.LifecycleOwner
import app.care.servicerequest.ClickActionDispatcher
import app.care.servicerequest.ServiceRequestRenderer
import app.trips.cards.MapReadyCallback
import app.trips.ui.TripClickListener
import app.ui.binding.OpeningHoursBinding
import app.ui.kit.Coordinator
import io.sentry.util.ColorResolver
import map.care.CameraAnimator
import ui.view.getRootContext

/**
 * Writes one renderer into the opening-hours views. Most steps set both the shown and the hidden
 * state, because bind runs again on every rebind.
 */
class OpeningHoursCoordinator(
    private val activity: Activity,
    private val binding: OpeningHoursBinding,
    private val lifecycleOwner: LifecycleOwner,
    private val onChangeAddressClicked: () -> Unit,
) : Coordinator {
    private val dayListCoordinator = DayListCoordinator(binding)
    private var subscription: CameraAnimator? = null

    fun bind(renderer: ServiceRequestRenderer) {
        val address = renderer.address
        binding.addressText.text = address
        binding.titleText.text = binding.getRootContext().getString(2131953211)
        binding.titleText.visibility = View.VISIBLE
        // The map is only requested once the view has been laid out. doOnLayout runs at once if
        // layout has already happened, otherwise after the next layout pass.
        binding.mapView.doOnLayout {
            binding.mapView.getMapView().getMapAsync(MapReadyCallback(1, this, renderer))
        }

        val addressDetails = renderer.addressDetails
        // GONE rather than blank when there are no details, so a null leaves no empty gap.
        binding.addressDetailsText.visibility = if (addressDetails != null) View.VISIBLE else View.GONE
        binding.addressDetailsText.text = addressDetails

        val icon = binding.statusBadge.icon as AppCompatImageView
        val isCompleted = renderer.isCompleted
        icon.setImageResource(if (isCompleted) 2131231018 else 2131231064)
        icon.imageTintList = ColorStateList.valueOf(
            ColorResolver.resolveColor(if (isCompleted) 2130968890 else 2130968969, binding.getRootContext())
        )
        icon.backgroundTintList = ColorStateList.valueOf(
            ColorResolver.resolveColor(if (isCompleted) 2130968847 else 2130969163, binding.getRootContext())
        )

        binding.changeAddressButton.setOnClickListener(ClickActionDispatcher(this, 3))
        binding.changeAddressButton.visibility = if (renderer.canChangeAddress) View.VISIBLE else View.GONE

        val openingHoursSummary = renderer.openingHoursSummary
        // The day list is bound only when a summary exists. The card's visibility is set
        // separately below from showOpeningHours.
        if (openingHoursSummary != null) {
            dayListCoordinator.bind(openingHoursSummary)
        }
        binding.openingHoursCard.visibility = if (!renderer.showOpeningHours) View.GONE else View.VISIBLE

        // A null address sets no click listener on the container.
        if (address != null) {
            binding.addressContainer.setOnClickListener(TripClickListener(4, this, address))
        }
    }
}
