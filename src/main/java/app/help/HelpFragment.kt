package app.help

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import account.settings.DashboardViewModel
import app.R
import viewbinding.viewBinding
import app.care.servicerequest.ServiceRequestViewModel
import bike.cowboy.app.databinding.CbyFragmentHelpBinding
import delegates.lazyView as viewDelegate
import app.fragment.ParcelableArgs
import app.intercom.IntercomUnreadTracker
import livedata.observeState as observeWith
import app.maintenance.MaintenanceViewModel
import app.model.TrackRegistry
import app.shop.AccessoriesType
import app.shop.ShopViewModel
import app.ui.kit.SpacingItemDecoration2
import bike.cowboy.coreui.observableToLiveData
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace
import io.sentry.vendor.b_2
import kotlinx.parcelize.Parcelize
import ui.view.BarType
import ui.view.InsetMode
import ui.view.applySystemBarInsets

class HelpFragment : Fragment(R.layout.cby_fragment_help) {

  companion object {
    sealed class HelpAction : ParcelableArgs {
      @Parcelize
      object InitialState : HelpAction()

      @Parcelize
      object HelpCenter : HelpAction()
    }
  }

  /**
   * By default no Intercom space is opened and the list is not scrolled to the parts card.
   */
  @Parcelize
  data class Args(
    val action: HelpAction? = null,
    val scrollAccessories: Boolean = false
  ) : ParcelableArgs

  internal val viewModel: DashboardViewModel by viewModels()
  private val serviceRequestVm: ServiceRequestViewModel by viewModels()
  private val maintenanceVm: MaintenanceViewModel by viewModels()
  private val shopVm: ShopViewModel by viewModels()
  private val notificationVm: NotificationRequest2 by viewModels()
  val binding by viewBinding(CbyFragmentHelpBinding::bind)
  private val partsSection by viewDelegate { PartsSection(this) }
  private val centersSection by viewDelegate { CentersSection(this) }
  internal val listViewModel by viewDelegate {
      ReactiveRecyclerViewModel<CardItem, CardHolder>(adapterItems)
    }
  private val actionArg by lazy(ArgsLambda(this))

  // Link to the spare parts collection
  private var sparePartsUrl = "https://shop.example/collections/spare-parts"

  private val adapterItems = ItemAdapter<CardItem>()

  private val adapter = FastAdapter.with<CardItem, ItemAdapter<CardItem>>(adapterItems).apply {
    // Returning true marks the click as handled; unknown ids return false so FastAdapter can carry
    // on with its own handling.
    onClickListener = { _, _, item, _ ->
      when (item.id) {
        "parts" -> {
          track("helpcenter.accessories")
          // Without the shop preview, the parts card opens Intercom messages instead of the shop.
          if (shopVm.isShopPreviewEnabled) {
            TrackRegistry.setTrack(this@HelpFragment, "screenview.shop")
            findNavController().navigateTo("app://shop")
          } else {
            Intercom.client().present(IntercomSpace.Messages)
          }
          true
        }
        "centers" -> {
          track("helpcenter.almetia")
          findNavController().navigateTo("app://maintenance")
          true
        }
        "cms", "faq" -> {
          track(when (item.id) {
            "cms" -> "helpcenter.mycms"
            else -> "helpcenter.faq"
          })
          // The card id is used as the route segment, so "cms" and "faq" must also be valid
          // helpcenter routes.
          findNavController().navigateTo("app://helpcenter/${item.id}")
          true
        }
        else -> false
      }
    }
  }

  override fun onResume() {
    super.onResume()

    serviceRequestVm.currentServiceRequest.observeWith(viewLifecycleOwner) {
      val state = when (it) {
        is ServiceRequestViewModel.SwapStatusState.None -> State(iconRes = null, title = null, value = null)
        else -> State(iconRes = R.drawable.ic_warning, title = getString(R.string.swap_service_warning), value = null)
      }
      binding.cardNote.setState(state)
    }

    // Any positive unread count shows the unread icon; zero shows the read icon.
    notificationVm.observableToLiveData(IntercomUnreadTracker().unreadCountStream()).observeWith(viewLifecycleOwner) { count ->
      val iconRes = if (count > 0) R.drawable.ic_chat_unread else R.drawable.ic_chat_read
      binding.stateView.setState(State(iconRes, getString(R.string.help_chat), getString(R.string.help_chat_subtitle)))
    }

    binding.titleView.applySystemBarInsets(BarType.STATUS_BAR, InsetMode.MARGIN)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    TrackRegistry.setTrack(this, "screenview.help")

    binding.listView.apply {
      adapter = this@HelpFragment.adapter
      // Two columns lay the four cards out as a 2×2 grid.
      layoutManager = GridLayoutManager(context, 2)
      addItemDecoration(SpacingItemDecoration2(horizontalEdges = b_2.v(12), verticalEdges = b_2.v(12)))
    }

    // An action passed in the arguments opens Intercom right away
    when (actionArg.action) {
      // Without an action, the screen stays on the card list and Intercom is not opened.
      null -> Unit
      is HelpAction.InitialState -> {
        // Every registered tracker gets the event before the Intercom messenger is presented.
        for (tracker in TrackRegistry.listeners) {
          tracker.trackEvent("action.get_help", "feature" to null, "context" to null)
        }
        Intercom.client().present(IntercomSpace.Messages)
        TrackRegistry.setTrack(null, "screenview.help.chat")
      }
      else -> {
        TrackRegistry.setTrack(null, "screenview.help.help_center")
        Intercom.client().present(IntercomSpace.HelpCenter)
      }
    }

    // These ids must match the ids in the click handler and the "parts" lookup below, or taps and
    // scrolling do nothing.
    listViewModel.adapter.submitList(listOf(
      CardItem(CardRenderer("cms", R.string.help_my_cms, R.drawable.ic_issues)) ,
      CardItem(CardRenderer("centers", R.string.help_service_centers, R.drawable.ic_stores)),
      CardItem(CardRenderer("parts", R.string.help_spare_parts, R.drawable.ic_parts)),
      CardItem(CardRenderer("faq", R.string.help_faq, R.drawable.ic_faq))
    ))

    if (actionArg.scrollAccessories) shopVm.loadItems(AccessoriesType.SPARE_PARTS).observeWith(viewLifecycleOwner) { shopItems ->
      val items = adapterItems.adapterItems
      val index = items.indexOfFirst { it.id == "parts" }
      // indexOfFirst gives -1 when no "parts" card is listed, and getOrNull(-1) is null, so the
      // scroll is skipped rather than failing.
      items.getOrNull(index)?.also { item ->
        binding.listView.scrollToPosition(items.indexOf(item))
      }
    }
    // Only the final loaded item is shown, and last() throws if the loaded list is empty.
    shopVm.loadItems(AccessoriesType.SPARE_PARTS).observeWith(viewLifecycleOwner) { shopItems ->
      binding.itemRoot.refresh(shopItems.last())
    }
  }

}
