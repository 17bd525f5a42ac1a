package servicedetail

import android.os.Bundle
import android.view.View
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
import androidx.recyclerview.widget.LinearLayoutManager
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import bike.cowboy.app.R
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

    @Parcelize
    data class Args(val serviceType: String? = null) : ParcelableArgs

    val args by lazy(ArgsProvider(this))

    lateinit var binding: DetailScreenBinding

    private val locationViewModel by activityViewModels<LocationViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ServiceDetailBinder.BINDER(view)
        ToolbarController(binding.toolbar, HomeButtonStyle.ARROW, null, requireActivity())
        // The services offered at the last known position; the one of args.serviceType is shown.
        val position = locationViewModel.positions.value
        val detail = liveDataWithContext {
            val services = BikeServiceRepository.observeNearestCenters(position?.first, position?.second).await() as Services
            val service = services.services.first { it.type == args.serviceType }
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
        detail.observeWith(viewLifecycleOwner, StateObserver(arrayOf(StateHandler()), this))
    }

    fun renderDetail(renderer: ServiceDetailRenderer) {
        with(binding) {
            image.load(renderer.summary)
            titleText.text = renderer.title
            subtitleText.text = renderer.name
            captionText.text = renderer.subtitle
            labelOne.text = renderer.description
            labelTwo.text = renderer.formattedPrice
            labelThree.text = renderer.unit
            footerText.text = renderer.warning
            noteText.text = renderer.warningText
            extraText.text = renderer.note
            primaryButton.text = renderer.badge
            list.layoutManager = LinearLayoutManager(list.context)
            list.adapter = FastAdapter.with(ItemAdapter<IncludedItemModel>().apply { set(renderer.features.map(::IncludedItemModel)) })
            // Disabled while the package has no upcoming availability, repairs excepted.
            primaryButton.isEnabled = renderer.canProceed
            primaryButton.setOnClickListener { ServicePackageSelector(renderer, this@ServiceDetailFragment)() }
        }
    }
}
