/*
 * Loads the service packages near the rider's last known position, picks the one named by the
 * fragment arguments and shows its detail. onViewCreated sets up the binding and toolbar, then
 * builds a LiveData whose block fetches the services, builds a ServiceDetail and maps it through
 * the service list's card mapper. That LiveData is observed through a StateObserver that holds
 * this fragment. renderDetail fills every view from a ServiceDetailRenderer and wires the links
 * and the pick button. It reads binding, so it can only run after onViewCreated.
 */
package servicedetail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.care.servicelist.LocationViewModel
import app.care.servicelist.ServiceListMapper
import app.fragment.ParcelableArgs
import app.navigation2.HomeButtonStyle
import app.navigation2.ToolbarController
import app.repair.data.ServiceDetail
import app.service.BikeServiceRepository
import app.state.StateHandler
import app.ui.binding.DetailScreenBinding
import app.ui.rows.CellCoordinator
import androidx.recyclerview.widget.LinearLayoutManager
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import bike.cowboy.app.R
import bike.cowboy.coreui.views.ratingbar.RatingBar
import coil.load
import kotlinx.coroutines.rx3.await
import kotlinx.parcelize.Parcelize
import livedata.observeState as observeWith
import repair.Services
import ui.view.liveDataWithContext

/**
 * The detail of one service package of the service list: what it includes, its fees, and the
 * button that picks it.
 */
class ServiceDetailFragment : Fragment(R.layout.cby_fragment_service_detail) {

    /**
     * With the default null, only a service whose type is also null matches the lookup in
     * onViewCreated.
     */
    @Parcelize
    data class Args(val serviceType: String? = null) : ParcelableArgs

    /**
     * Built on first read, which is inside the loading block.
     */
    val args by lazy(ArgsProvider(this))

    /**
     * Set in onViewCreated; renderDetail reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DetailScreenBinding

    /**
     * Activity-scoped, so the position comes from the same view model instance the activity's
     * other fragments use.
     */
    private val locationViewModel by activityViewModels<LocationViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ServiceDetailBinder.BINDER(view)
        ToolbarController(binding.toolbar, HomeButtonStyle.ARROW, null, requireActivity())
        // The services offered at the last known position; the one of args.serviceType is shown.
        val position = locationViewModel.positions.value
        // The position was read once, before this block, so a later position change does not
        // reload the detail; a null position passes null for both coordinates.
        val detail = liveDataWithContext {
            // await suspends until the Rx source emits, and the cast throws if the result is not a
            // Services.
            val services = BikeServiceRepository.observeNearestCenters(position?.first, position?.second).await() as Services
            // first throws NoSuchElementException when no offered service has the requested type.
            val service = services.services.first { it.type == args.serviceType }
            // The list-wide fields of Services and the chosen service go into one ServiceDetail,
            // and the mapper's output becomes the LiveData's value.
            ServiceListMapper.cardMapper.apply(
                ServiceDetail(
                    infoTitle = services.infoTitle,
                    title = services.title,
                    infoDescription = services.infoDescription,
                    tellMoreDescription = services.actionTitle,
                    tellMoreUrl = services.actionUrl,
                    disclaimer = services.disclaimer,
                    notice = services.notice,
                    rating = services.rating,
                    ratingDescription = services.ratingDescription,
                    service = service,
                    hasSubscription = services.hasSubscription,
                    purchaseBanner = services.purchaseBanner,
                    addressNotCoveredBanner = services.addressNotCoveredBanner,
                    hasUpcomingAvailability = services.hasUpcomingAvailability,
                )
            )
        }
        // Observation is tied to viewLifecycleOwner, not to the fragment itself.
        detail.observeWith(viewLifecycleOwner, StateObserver(arrayOf(StateHandler()), this))
    }

    fun renderDetail(renderer: ServiceDetailRenderer) {
        // A text with nothing to show is gone.
        fun TextView.show(value: CharSequence?) {
            // A null, empty or whitespace-only value such as " " hides the view.
            text = value
            isVisible = !value.isNullOrBlank()
        }
        with(binding) {
            image.load(renderer.summary)
            titleText.text = renderer.title
            subtitleText.text = renderer.name
            captionText.text = renderer.subtitle
            // The banners: the address the technicians don't reach yet, and the plan to buy.
            header.headerTitle.text = renderer.secondaryLinkLabel
            header.headerValue.text = renderer.secondaryLinkUrl
            header.root.isVisible = renderer.hasSecondaryLink
            summaryCard.titleText.text = renderer.primaryLinkLabel
            summaryCard.valueText.text = renderer.primaryLinkUrl
            summaryCard.root.isVisible = renderer.hasPrimaryLink
            // What the service includes, and the link to tell more.
            labelOne.text = renderer.id
            // The layout manager and adapter are rebuilt on every call, so a second render
            // replaces the rows instead of adding to them.
            list.layoutManager = LinearLayoutManager(list.context)
            // Each feature becomes one IncludedItemModel row.
            list.adapter = FastAdapter.with(ItemAdapter<IncludedItemModel>().apply { set(renderer.features.map(::IncludedItemModel)) })
            // A tap opens renderer.category as a URI through an ACTION_VIEW intent.
            CellCoordinator(infoPanel, renderer.description).setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(renderer.category))) }
            // The included-pricing text appears only when isRequired is true; otherwise null hides
            // it.
            priceText.show(if (renderer.isRequired) getString(R.string.cby_service_requests_pricing_included) else null)
            primaryButton.text = renderer.badge
            // The riders' rating of the service, in stars.
            (toolbarBinding.iconView as TextView).text = renderer.formattedPrice
            (toolbarBinding.ratingView as RatingBar).rating = renderer.price.toFloat()
            toolbarBinding.labelView.text = renderer.unit
            // Its fees, the travel fee's disclaimer, who it is for and the terms.
            sectionOne.labelTextView.setText(R.string.cby_service_requests_pricing_label)
            sectionOne.valueTextView.text = renderer.warning
            sectionTwo.labelTextView.setText(R.string.cby_service_requests_pricing_travel_fee)
            sectionTwo.valueTextView.text = renderer.warningText
            // With no link the label is empty and the panel is hidden.
            CellCoordinator(sectionPanel, renderer.link?.text.orEmpty()).apply {
                isVisible = renderer.link != null
                setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(renderer.link?.link))) }
            }
            footerText.show(renderer.footer)
            noteText.show(renderer.note)
            extraText.show(renderer.imageUrl)
            // Disabled while the package has no upcoming availability, repairs excepted.
            primaryButton.isEnabled = renderer.canProceed
            // Each tap builds a new ServicePackageSelector from the current renderer and invokes
            // it.
            primaryButton.setOnClickListener { ServicePackageSelector(renderer, this@ServiceDetailFragment)() }
        }
    }
}
