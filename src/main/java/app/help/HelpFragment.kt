/*
 * Shows a help screen as a two-column grid of four cards, and each tap is handled by matching the
 * card's id to log a tracking event and then start an activity or present an Intercom space. When
 * the view is created, an optional action passed in the arguments presents Intercom once, guarded
 * by the saved state and a flag kept on the fragment. In onResume, the service request status and
 * the Intercom unread count are observed and written as row states into listViewModel. A
 * spare-parts load from the shop view model updates sparePartsUrl and, when asked for in the
 * arguments, scrolls the grid to the parts card.
 */
package app.help

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import account.settings.DashboardViewModel
import app.R
import viewbinding.viewBinding
import app.care.servicerequest.ServiceRequestViewModel
import app.ui.binding.ScrollScreenBinding as CbyFragmentHelpBinding
import delegates.lazyView as viewDelegate
import app.fragment.ParcelableArgs
import app.intercom.IntercomUnreadTracker
import livedata.observeState as observeWith
import app.maintenance.RemindersViewModel as MaintenanceViewModel
import app.model.TrackRegistry
import app.bootstrap.BuildInfo
import app.core2.AppHolder
import app.deeplink.AccessoriesRoute
import app.deeplink.ServiceListRoute
import app.dialog3.DialogManager
import app.help.RowState as State
import app.click.ItemList
import app.state.StateHandler
import app.shop.AccessoriesType
import app.shop.ShopViewModel
import app.ui.kit.SpacingItemDecoration2
import bike.cowboy.coreui.observableToLiveData
import com.mikepenz.fastadapter.FastAdapter
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace
import io.sentry.vendor.Conversions
import kotlinx.parcelize.Parcelize
import ui.view.BarType
import ui.view.InsetMode
import ui.view.applySystemBarInsets

class HelpFragment : Fragment(R.layout.cby_fragment_help) {

  companion object {
    // Its two actions are the objects InitialState (open the chat) and DismissedState (open the
    // help center), with their own Parcelable code, in this package.
    sealed class HelpAction : ParcelableArgs
  }

  /**
   * With the defaults, no Intercom screen opens when the view is created and no scroll to the
   * parts card happens.
   */
  @Parcelize
  data class Args(
    val action: HelpAction? = null,
    val scrollAccessories: Boolean = false
  ) : ParcelableArgs

  /**
   * viewModels() scopes each view model to this fragment, so each one is created on first access
   * and is kept while the fragment lives.
   */
  internal val viewModel: DashboardViewModel by viewModels()
  private val serviceRequestVm: ServiceRequestViewModel by viewModels()
  internal val maintenanceVm: MaintenanceViewModel by viewModels()
  private val shopVm: ShopViewModel by viewModels()
  private val notificationVm: NotificationRequest2 by viewModels()
  val binding by viewBinding(HelpBinder.binder)
  internal val dialogManager by viewDelegate { ProviderLambda(this, 1)() as DialogManager }
  internal val stateHandler by viewDelegate { ProviderLambda(this, 2)() as StateHandler }
  internal val listViewModel by viewDelegate {
      ProviderLambda(this, 0)() as FeedbackScreenBinder
    }
  /**
   * lazy builds the Args on the first read, and later reads reuse that same instance.
   */
  private val actionArg by lazy(ArgsLambda(this))
  /**
   * This flag lives on the fragment, not the view, so a view rebuilt while the fragment instance
   * is kept does not replay the action even though its saved state is null.
   */
  private var actionHandled = false

  // Link to the spare parts collection
  internal var sparePartsUrl = "https://shop.example/collections/spare-parts"

  /**
   * The click handler and the scroll lookup cast every entry to CardItem, so only CardItem entries
   * may be added here.
   */
  internal val adapterItems = ItemList()

  private val adapter = FastAdapter.with(adapterItems).apply {
    // Returning true marks the tap as consumed, and any id not matched here returns false.
    onClickListener = { _, _, item, _ ->
      when ((item as CardItem).id) {
        "parts" -> {
          TrackRegistry.listeners.forEach { it.track("helpcenter.accessories") }
          // Preview builds get the accessories route with screen tracking, and other builds open
          // the Intercom messenger instead.
          if (BuildInfo(AppHolder.context).isPreviewBuild) {
            TrackRegistry.setTrack(this@HelpFragment, "screenview.shop")
            startActivity(AccessoriesRoute(listOf("accessories")).toIntent())
          } else {
            Intercom.client().present(IntercomSpace.Messages)
          }
          true
        }
        "centers" -> {
          TrackRegistry.listeners.forEach { it.track("helpcenter.almetia") }
          startActivity(ServiceListRoute(listOf()).toIntent())
          true
        }
        "cms", "faq" -> {
          // The tracking name depends on which of the two ids was tapped.
          TrackRegistry.listeners.forEach { l -> l.track(when (item.id) {
            "cms" -> "helpcenter.mycms"
            else -> "helpcenter.faq"
          }) }
          // Both cards open the Intercom help center.
          Intercom.client().present(IntercomSpace.HelpCenter)
          true
        }
        else -> false
      }
    }
  }

  override fun onResume() {
    super.onResume()

    // Observers bound to viewLifecycleOwner are removed when the view is destroyed.
    serviceRequestVm.currentServiceRequest.observeWith(viewLifecycleOwner) {
      // The None status clears the icon and title, and any other status shows the warning icon
      // with the swap text, while value is always null.
      val state = when (it) {
        is ServiceRequestViewModel.SwapStatusState.None -> State(iconRes = null, title = null, value = null)
        else -> State(iconRes = R.drawable.ic_warning, title = getString(R.string.swap_service_warning), value = null)
      }
      listViewModel.serviceRequestItem.setState(state)
    }

    // Missing data counts as 0, so for example a count of 3 shows the unread icon, while 0 or no
    // data shows the read icon.
    notificationVm.observableToLiveData(IntercomUnreadTracker().unreadCountStream()).observeWith(viewLifecycleOwner) { count ->
      val iconRes = if ((count.tryGetData<Int>() ?: 0) > 0) R.drawable.ic_chat_unread else R.drawable.ic_chat_read
      listViewModel.helpChatItem.setState(State(iconRes, getString(R.string.cby_help_chat), getString(R.string.cby_common_help_chat_with_us)))
    }

    // Applying the inset as a margin keeps the title below the status bar.
    binding.titleView.applySystemBarInsets(BarType.STATUS_BAR, InsetMode.MARGIN)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    TrackRegistry.setTrack(this, "screenview.help")

    binding.listView.apply {
      adapter = this@HelpFragment.adapter
      // With a span count of 2, the four cards form two rows of two.
      layoutManager = GridLayoutManager(context, 2)
      addItemDecoration(SpacingItemDecoration2(topSpacing = Conversions.dpToPx(12), bottomSpacing = Conversions.dpToPx(12), leftSpacing = Conversions.dpToPx(12), rightSpacing = Conversions.dpToPx(12)))
    }

    // An action passed in the arguments opens Intercom right away, once per screen
    val pendingAction = if (savedInstanceState == null && !actionHandled) actionArg.action else null
    actionHandled = true
    // InitialState tracks action.get_help and opens the messenger, and any other non-null action
    // opens the help center.
    when (pendingAction) {
      null -> Unit
      is InitialState -> {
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

    // These ids must match the strings in the click handler, or the card's tap returns false.
    listViewModel.adapter.setItems(listOf(
      CardItem(CardRenderer("cms", R.string.help_my_cms, R.drawable.ic_issues)) ,
      CardItem(CardRenderer("centers", R.string.cby_help_service_center, R.drawable.ic_stores)),
      CardItem(CardRenderer("parts", R.string.cby_help_spare_parts, R.drawable.ic_parts)),
      CardItem(CardRenderer("faq", R.string.cby_help_help_center, R.drawable.ic_faq))
    ))

    // When the load emits, the index of the parts card is found, and if there is no match the
    // index is -1, getOrNull returns null, and no scroll happens.
    if (actionArg.scrollAccessories) shopVm.loadItems(AccessoriesType.SPARE_PARTS).observeWith(viewLifecycleOwner) { shopItems ->
      val items = adapterItems.items
      val index = items.indexOfFirst { (it as CardItem).id == "parts" }
      items.getOrNull(index)?.also { item ->
        binding.listView.scrollToPosition(items.indexOf(item))
      }
    }
    // The loaded spare parts page carries the link to the spare parts collection first.
    shopVm.loadItems(AccessoriesType.SPARE_PARTS).observeWith(viewLifecycleOwner) { shopItems ->
      shopItems.tryGetData<Pair<String, *>>()?.let { sparePartsUrl = it.first }
    }
  }

}
