/*
 * Shows a RecyclerView of five section items (trips overview, stats, goals, badges, group) and
 * puts the user's avatar, or their initial, in the toolbar as its navigation icon. onViewCreated
 * sets up the list, then subscribes for the lifetime of the view. Dashboard activity data feeds a
 * member-since date into the trips view model. App and feed events trigger refreshes. Each
 * dashboard state rebuilds the header. Navigators and section items are lazy, so each is built on
 * first use inside onViewCreated.
 */
package app.activities

import account.settings.DashboardViewModel
import app.model.TrackRegistry
import app.auth.lambdas.UserRenderer
import app.badges.BadgeViewModel
import app.badges.BadgeDelegate as BadgesItem
import app.groups2.GroupsDelegate as GroupItem
import app.group.GroupViewModel
import app.integrations.AvatarSize as ImageSize
import app.map.render.LeaderboardViewModel
import app.trips4.TripsViewModel
import app.ui.kit.BindingAdapter
import app.ui.kit.ItemDecorations
import app.ui.widgets.attach
import app.ui.widgets.TextDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import bike.cowboy.app.R
import bike.cowboy.app.databinding.CbyFragmentActivitiesBinding
import bike.cowboy.app.features.home.HomeActivity
import ktx.fragmentArgs
import bike.cowboy.coreui.toLiveData
import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import delegates.ViewDelegates
import app.events.EventHub as AppEvents
import app.events.EventHub as FeedEvents
import app.activities.GoalsItem
import ui.view.BarType
import ui.view.InsetMode
import ui.view.applySystemBarInsets
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import io.sentry.util.ContextHelpers
import io.sentry.vendor.Conversions
import livedata.observeState as observeWith
import app.trips2.TripsItemDelegate as OverviewItem
import app.state.StateHandler
import app.dialog3.DialogManager
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import app.map.render.LeaderboardItemDelegate as StatsItem
import viewbinding.viewBinding

class ActivitiesFragment : Fragment(R.layout.cby_fragment_activities) {
  val binding by viewBinding(CbyFragmentActivitiesBinding::bind)
  private val args: HomeActivity.Args.Section.ACTIVITIES by fragmentArgs()

  private val tripsNavigator by lazy { TripsNavigator(this) }
  private val dateFormatter by lazy { android.text.format.DateFormat.getMediumDateFormat(requireContext()) }
  private val adapterGroup = ItemAdapter<BindingAdapter<*, *>>()

  /**
   * Trips, group and leaderboard view models belong to this fragment, while dashboard and badge
   * view models belong to the host activity and are shared with its other fragments.
   */
  private val tripsViewModel: TripsViewModel by viewModels()
  private val dashboardViewModel: DashboardViewModel by activityViewModels()
  private val badgeViewModel: BadgeViewModel by activityViewModels()
  private val groupViewModel: GroupViewModel by viewModels()
  private val leaderboardViewModel: LeaderboardViewModel by viewModels()

  init {
    // Drops the list items together with the view.
    ViewDelegates.onDestroyView(this) { adapterGroup.clear() }
  }

  /**
   * Errors from observed states go through an ErrorHandler around an ApiErrorHandler that gets
   * this fragment and a DialogManager for it.
   */
  private val stateObserver by lazy { StateHandler(errorHandler = ErrorHandler(ApiErrorHandler(this, DialogManager(this)))) }
  private val goalsNavigator by lazy { GoalsNavigator(this) }
  private val badgesNavigator by lazy { BadgesNavigator(this) }
  private val groupNavigator by lazy { GroupNavigator(this) }
  private val listAdapter = FastAdapter.with(adapterGroup)

  private val statsNavigator by lazy { StatsNavigator(this) }
  /**
   * Each section item gets its view model and its navigator; the goals item gets only its
   * navigator.
   */
  private val overviewItem by lazy { OverviewItem(this, tripsViewModel, tripsNavigator) }
  private val statsItem by lazy { StatsItem(this, leaderboardViewModel, statsNavigator) }
  private val groupItem by lazy { GroupItem(this, groupViewModel, groupNavigator) }
  private val goalsItem by lazy { GoalsItem(goalsNavigator) }
  private val badgesItem by lazy { BadgesItem(this, badgeViewModel, badgesNavigator) }
  private val leaderboardNavigator by lazy { StatsNavigator(this) }

  override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
    super.onViewCreated(v, savedInstanceState)
    // Records this screen under the given track name.
    TrackRegistry.setTrack(this, "screenview.trips.overview")

    binding.suPullToRefresh.setDraggable(true)
    binding.suPullToRefresh2.setDraggable(true)

    binding.activitiesList.apply {
      adapter = listAdapter
      layoutManager = LinearLayoutManager(context)
      this.attach()
      val activity = requireActivity()
      // 10dp converted to pixels is passed as the second argument to ItemDecorations.create, with
      // the white theme colour and BaseItemList.decorationFilter.
      val d = Conversions.dpToPx(10)
      val adjusted = 20
      addItemDecoration(
          ItemDecorations.create(
              activity,
              d,
              0,
              ContextHelpers.themeColor(R.attr.cbyWhite, requireContext()),
              BaseItemList.decorationFilter,
          )
      )
    }

    // The selected value is cast to UserRenderer, so any other type throws ClassCastException; its
    // member-since date becomes the trips view model's bike assignment time.
    dashboardViewModel.observeDistinct(BaseItemList.activitiesSelector).observeWith(
        viewLifecycleOwner,
        stateObserver,
    ) { activities ->
      tripsViewModel.bikeAssignmentDateTime = (activities as UserRenderer).getMemberSince()
    }

    // distinctUntilChanged drops an event equal to the one just before it, so a repeated identical
    // event refreshes trips only once.
    val appEvents = AppEvents.events.toObservable().distinctUntilChanged()
    tripsViewModel.toLiveData(appEvents).observeWith(viewLifecycleOwner) {
      tripsViewModel.refresh()
    }

    // Every dashboard state rebuilds the header, which also resets the toolbar click listener.
    dashboardViewModel.state.observeWith(viewLifecycleOwner, stateObserver) { user -> bindHeader(this, user as UserRenderer) }

    // Feed state events are not de-duplicated, so each one refreshes the dashboard.
    val feedChanges = FeedEvents.stateEvents.toObservable()
    dashboardViewModel.toLiveData(feedChanges).observeWith(viewLifecycleOwner) {
      dashboardViewModel.refresh()
    }

    // The status bar height is added as a top margin so the toolbar sits below it.
    binding.toolbar.applySystemBarInsets(BarType.STATUS_BAR, InsetMode.MARGIN)

    // The order of this list is the order in which the sections appear on screen.
    val primary =
        listOf<BindingAdapter<*, *>>(
            overviewItem,
            statsItem,
            goalsItem,
            badgesItem,
            groupItem,
        )
    // The new items are diffed against the adapter's current contents instead of replacing them
    // all at once.
    FastAdapterDiffUtil.set(adapterGroup, primary)
  }

  companion object {
    private fun bindHeader(activitiesFragment: ActivitiesFragment, userRenderer: UserRenderer) {
      val textDrawable =
          TextDrawable(
              activitiesFragment.requireContext(),
              userRenderer.initial,
              textSizeRatio = 7.0 / 16,
          )
      // A small avatar link is loaded when the user has avatars; otherwise the TextDrawable with
      // the initial, its text sized at 7/16, is used.
      val linkFor =
          if (userRenderer.user.info.avatars != null)
              userRenderer.getLinkFor(ImageSize.SMALL)
          else textDrawable
      val b = ImageRequest.Builder(activitiesFragment.requireContext())
      b.data(linkFor)
      b.transformations(CircleCropTransformation())
      // The icon is decoded at 32dp square and then circle-cropped.
      val dp32 = Conversions.dpToPx(32)
      b.size(dp32, dp32)
      // Binding the request to the view lifecycle means Coil cancels it once the view is
      // destroyed, before it can touch the toolbar.
      b.lifecycle(activitiesFragment.viewLifecycleOwner.lifecycle)
      b.target { drawable -> activitiesFragment.binding.toolbar.navigationIcon = drawable }
      val request = b.build()
      activitiesFragment.requireContext().imageLoader.enqueue(request)
      // Tapping the avatar icon pops the parent fragment manager's back stack.
      activitiesFragment.binding.toolbar.setNavigationOnClickListener {
        activitiesFragment.parentFragmentManager.popBackStack()
      }
    }
  }
}
