/*
 * Fills the opening hours card from a ServiceRequestRenderer: the address and title, a map loaded
 * after layout, the status badge, the change address button and the day list. The day list is
 * handed to a DayListCoordinator that shares the same binding. Each bind call sets the texts,
 * visibilities and tints again, so a recycled view takes the new renderer's state.
 */
package app.openinghours

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.doOnLayout
import androidx.lifecycle.LifecycleOwner
import app.care.servicerequest.ClickActionDispatcher
import app.care.servicerequest.ServiceRequestRenderer
import app.trips.cards.MapReadyCallback
import app.ui.binding.OpeningHoursBinding
import app.ui.kit.Coordinator
import io.sentry.util.ContextHelpers as ColorResolver
import map.care.CameraAnimator
import ui.view.getRootContext
import java.net.URLEncoder

class OpeningHoursCoordinator(
    private val activity: Activity,
    internal val binding: OpeningHoursBinding,
    internal val lifecycleOwner: LifecycleOwner,
    val onChangeAddressClicked: () -> Unit,
) : Coordinator {
    private val dayListCoordinator = DayListCoordinator(binding)
    internal var subscription: CameraAnimator? = null

    fun bind(renderer: ServiceRequestRenderer) {
        val address = renderer.address
        binding.addressText.text = address
        binding.titleText.text = binding.getRootContext().getString(2131953211)
        binding.titleText.visibility = View.VISIBLE
        // The map is requested only after the map view has been laid out; doOnLayout runs the
        // action at once if layout has already happened.
        binding.mapView.doOnLayout {
            binding.mapView.getMapView().getMapAsync(MapReadyCallback(1, this, renderer))
        }

        val addressDetails = renderer.locationLabel
        binding.addressDetailsText.visibility = if (addressDetails != null) View.VISIBLE else View.GONE
        binding.addressDetailsText.text = addressDetails

        val icon = binding.statusBadge.ivDown as AppCompatImageView
        // An inactive renderer counts as completed and picks the first image and tint resources;
        // an active one picks the second set.
        val isCompleted = !renderer.isActive
        icon.setImageResource(if (isCompleted) 2131231018 else 2131231064)
        icon.imageTintList = ColorStateList.valueOf(
            ColorResolver.themeColor(if (isCompleted) 2130968890 else 2130968969, binding.getRootContext())
        )
        icon.backgroundTintList = ColorStateList.valueOf(
            ColorResolver.themeColor(if (isCompleted) 2130968847 else 2130969163, binding.getRootContext())
        )

        binding.changeAddressButton.setOnClickListener(ClickActionDispatcher(this, 3))
        binding.changeAddressButton.visibility = if (renderer.allowReschedule) View.VISIBLE else View.GONE

        val openingHoursSummary = renderer.location
        // The day list is rebound only when a location summary exists, while the card visibility
        // below depends only on hasCoordinates.
        if (openingHoursSummary != null) {
            dayListCoordinator.bind(openingHoursSummary)
        }
        binding.openingHoursCard.visibility = if (!renderer.hasCoordinates) View.GONE else View.VISIBLE

        if (address != null) {
            // Opens navigation to the address in the maps app.
            binding.addressContainer.setOnClickListener {
                // URLEncoder uses form encoding, so an address such as Main St 1 becomes Main+St+1
                // in the query.
                val uri = Uri.parse("google.navigation:q=" + URLEncoder.encode(address, Charsets.UTF_8.name()))
                binding.getRootContext().startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        }
    }
}
