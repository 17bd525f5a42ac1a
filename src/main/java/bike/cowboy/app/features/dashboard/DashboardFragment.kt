/*
 * Hosts the dashboard screen, where a map and its bottom bars take their state from view models
 * shared at activity scope and hand that state to separate handler objects. onCreate registers a
 * lifecycle observer fed with the parent HomeFragment's arguments. onViewCreated builds the ride
 * bar coordinator, sets the bars' starting visibility and insets, and wires LiveData, flows,
 * gestures and clicks to handlers that receive this fragment. Those handlers can reach the public
 * view model and lazy fields, so those fields act as the state the handlers share. Back presses
 * step out of map modes before the fragment gives up the press.
 */
package bike.cowboy.app.features.dashboard

import app.bike.ui.RideViewModel as AccountViewModel
import account.settings.DashboardViewModel as AlertViewModel
import android.os.Bundle
import android.view.GestureDetector
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asLiveData
import app.bike.ui2.APPLY_CONFIG
import app.navigation.NavigationViewModel as BannerViewModel
import bike.cowboy.app.R
import bike.cowboy.app.databinding.CbyFragmentDashboardBinding
import bike.cowboy.app.features.map.MapMode
import bike.cowboy.app.features.map.OverviewMode
import bike.cowboy.app.features.map.UIStateViewModel as UiStateViewModel
import app.tordaza.AssistanceViewModel as BikeViewModel
import callbacks.RideBarAttachCallback
import app.care.servicerequest.ClickActionDispatcher
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapNotNull
import androidx.lifecycle.asFlow
import talmetra.TripSharingViewModel
import app.bike.ui2.AchievementStateHandler
import app.bike.ui2.ConnectionStateRenderer
import home.DashboardBindFunctionHolder
import app.bike.ui2.DashboardEventHandler
import app.bike.ui2.DirectionSwitchHandler as DashboardGestureHandler
import app.bike.ui2.DashboardProvider as DashboardLazyValue
import app.bike.ui2.DashboardMetricRenderer
import app.bike.ui2.FeedStateObserver
import app.bike.ui2.SwipeGestureDetector as GestureListenerAdapter
import app.bike.ui2.MapDataToggler
import dev.chrisbanes.insetter.applyInsetter
import app.bike.ui2.TransitionListener as MapTransitionListener
import app.bike.ui2.MilestoneStateHandler
import app.bike.ui2.QuickActionsPanel as RideBarCoordinator
import app.bike.ui2.RideListUpdater
import livedata.LiveDataObservers as LiveDataObserver
import app.cybenia.PairingViewModel as LocationViewModel
import navigation.BackPressHandler
import app.dashboard2.ObserverAdapter
import app.fenvania.RideBannerViewModel
import jalvira.LightViewModel as PricingViewModel
import popup.PopupBinder as RideBarFormatter
import app.navigation.NavigationViewModel as RouteViewModel
import app.jalbevik.ui.SessionViewModel
import bike.reset.ResetStatusViewModel as SheetViewModel
import app.state.StateObserver
import app.milestone.MilestonesViewModel as StationViewModel
import app.ui.touch.SwitchTouchListener
import app.dashboard3.DashboardStatus
import app.dashboard3.TrackingViewModel as TripViewModel
import ui.view.BarType
import ui.view.InsetMode
import ui.view.applySystemBarInsets
import ui.view.toStateLiveData
import viewbinding.viewBinding
import app.common.util.ViewUtils
import app.solneZo.ChallengeViewModel as ZoneViewModel
import app.dashboard5.DashboardLifecycleObserver
import app.lambdas.DispatchingLambda
import app.map.controls.MapActionHandler
import bike.cowboy.app.features.home.HomeFragment
import bike.cowboy.app.features.map.MapFragment
import com.google.android.gms.maps.model.LatLng

/**
 * Dashboard entry point.
 */
class DashboardFragment : Fragment(R.layout.cby_fragment_dashboard), BackPressHandler {
    val binding by viewBinding(this, CbyFragmentDashboardBinding::bind)

  /**
   * All view models come from activityViewModels, so the fragment shares each instance with the
   * activity and its other fragments rather than owning it.
   */
  private val tripViewModel: TripViewModel by activityViewModels()
  private val routeViewModel: RouteViewModel by activityViewModels()
  val locationViewModel: LocationViewModel by activityViewModels()
  private val sessionViewModel: SessionViewModel by activityViewModels()
  val mapViewModel: UiStateViewModel by activityViewModels()
  val pricingViewModel: PricingViewModel by activityViewModels()
  val bikeViewModel: BikeViewModel by activityViewModels()
  val accountViewModel: AccountViewModel by activityViewModels()
  val bannerViewModel: BannerViewModel by activityViewModels()
  val rideHistoryViewModel: TripSharingViewModel by activityViewModels()
  val alertViewModel: AlertViewModel by activityViewModels()
  val zoneViewModel: ZoneViewModel by activityViewModels()
  private val searchViewModel: DashboardBindFunctionHolder by activityViewModels()
  private val sheetViewModel: SheetViewModel by activityViewModels()
  val permissionViewModel: RideBannerViewModel by activityViewModels()
  val stationViewModel: StationViewModel by activityViewModels()
  /**
   * lazy takes DashboardLazyValue as its initializer, so the value is built on the first read of
   * value and then reused. onViewCreated casts this one to RideBarFormatter, and any other result
   * type would throw ClassCastException there.
   */
  private val rideBarFormatter = lazy(DashboardLazyValue(this, 10))

  val lazyDispatcher = lazy(DashboardLazyValue(this, 4))

  val lazyClickHandler = lazy(DashboardLazyValue(this, 2))

  val lazyStateFlow = lazy(DashboardLazyValue(this, 12))

  /**
   * Assigned only in onViewCreated; reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var rideBarCoordinator: RideBarCoordinator

  val lazyTouchHandler = lazy(DashboardLazyValue(this, 9))

  val lazyRouteCallback = lazy(DashboardLazyValue(this, 11))

  val lazyCameraCallback = lazy(DashboardLazyValue(this, 8))

  val lazyScrollCallback = lazy(DashboardLazyValue(this, 0))

  val lazyFocusCallback = lazy(DashboardLazyValue(this, 1))

  var mapUiState: UiStateViewModel.UiMode? = null

    /**
     * The branches are checked in order, so map modes take the press before the panel does.
     * Dashboard mode falls back to MapMode, overview or navigation ends the trip and re-requests
     * the current mode, and an open panel is closed. Returning false leaves the press unconsumed.
     */
    override fun onBackPressed(): Boolean {
        return when {
            mapViewModel.mode is UiStateViewModel.UiMode.DashboardMode -> {
                mapViewModel.requestMode(MapMode, null)
                true
            }
            mapViewModel.mode is OverviewMode || mapViewModel.mode is UiStateViewModel.UiMode.NavigationMode -> {
                bannerViewModel.endTrip(true)
                mapViewModel.requestMode(mapViewModel.currentMode(), true)
                true
            }
            binding.panel.isOpen() -> { binding.panel.close(); true }
            else -> false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The place that the home was opened with: a link's destination or search text.
        lifecycle.addObserver(DashboardLifecycleObserver((requireParentFragment() as HomeFragment).args, this))
    }

    /** Directions to [destination] once the map is ready, as for a deep link. */
    fun setDestinationInternal(destination: LatLng) {
        // getFragment returns the fragment held by the map container.
        val map = binding.map.getFragment<MapFragment>()
        // The action is passed as the map-ready callback, so directions wait until the map has
        // loaded rather than running against a map that is not ready.
        map.getNavigationFragment().getMapAsync(MapActionHandler(0, map, destination))
    }

    /** The map's place search, opened on [text]. */
    fun setDestinationTextInternal(text: String) {
        // The lambda is built and invoked at once, against the map fragment currently in the
        // container.
        DispatchingLambda(20, binding.map.getFragment<MapFragment>(), text).invoke()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
    super.onViewCreated(view, bundle)
    ViewUtils.setHideBehaviorShown(binding.bottomNav.root, false, false)
    ViewUtils.setHideBehaviorShown(binding.rideBar.root, false, false)

    // Built with viewLifecycleOwner, so this coordinator belongs to the current view. Recreating
    // the view builds a new coordinator and replaces the field.
    rideBarCoordinator =
        RideBarCoordinator(
            viewLifecycleOwner,
            binding.bottomNav,
            rideBarFormatter.value as RideBarFormatter,
            locationViewModel,
            pricingViewModel,
            bikeViewModel,
            sheetViewModel,
            rideHistoryViewModel)
    // Both lazies are handed over unforced, so their values are created only if the attach
    // callback reads them.
    val childAttachValue = lazy(DashboardLazyValue(this, 7))
    val childDetachValue = lazy(DashboardLazyValue(this, 6))
    rideBarCoordinator.dashboardHost = RideBarAttachCallback(2, childAttachValue, childDetachValue)
    rideBarCoordinator.hintController = DashboardLazyValue(this, 5)

    // Both bars start hidden and keep padding for the navigation bar inset.
        binding.bottomNav.root.visibility = View.GONE
        ViewUtils.setHideBehaviorShown(binding.bottomNav.root, false, false)
        // Padding rather than margin keeps each bar's background under the navigation bar while
        // its content sits above it.
        binding.bottomNav.root.applySystemBarInsets(
            BarType.NAVIGATION_BAR,
            InsetMode.PADDING
        )
        binding.rideBar.root.applySystemBarInsets(
            BarType.NAVIGATION_BAR,
            InsetMode.PADDING
        )
        binding.rideBar.root.visibility = View.GONE
        ViewUtils.setHideBehaviorShown(binding.rideBar.root, false, false)

    // Every handler below receives this fragment, which lets it read the fragment's fields and
    // binding when it reacts.
    LiveDataObserver.observe(
        tripViewModel.events,
        viewLifecycleOwner,
        FeedStateObserver(emptyArray<StateObserver>(), this))

    // Shared dashboard state combined with the search state.
    val search = searchViewModel
    // mapNotNull drops events whose payload is not a DashboardStatus, so only those statuses reach
    // the combined state.
    val selectedState = tripViewModel.events.asFlow().mapNotNull { it.tryGetData<DashboardStatus>() }
    // combine emits nothing until both the search state and a status have arrived. After that,
    // each new value from either side produces a Pair of the latest values.
    val combinedState = combine(search.state, selectedState, ::Pair)
    LiveDataObserver.observe(
        combinedState.toStateLiveData(),
        viewLifecycleOwner,
        DashboardMetricRenderer(emptyArray<StateObserver>(), this))

    binding.mapLayout.root.applyInsetter(APPLY_CONFIG)

    // The null check means the direction handler runs only for non-null gesture results.
    val detector = GestureDetector(context, GestureListenerAdapter { it?.let(DashboardGestureHandler(this)) })
    binding.mapLayout.gestureArea.setOnTouchListener(SwitchTouchListener(detector, 2))

    // Location data is observed for the view lifecycle, so updates stop once the view is
    // destroyed.
    locationViewModel.liveData.observe(viewLifecycleOwner, ObserverAdapter(DashboardEventHandler(this, 0), 11))

    // An owner that is itself a fragment is observed through its view lifecycle.
    val milestones = stationViewModel.milestonesLiveData
    var milestonesOwner: LifecycleOwner = viewLifecycleOwner
    val milestoneObservers = emptyArray<StateObserver>()
    if (milestonesOwner is Fragment) {
      milestonesOwner = milestonesOwner.viewLifecycleOwner
    }
    // Milestones, achievements, ride reactions and route state each get their own handler, owner
    // and observer array, so each stream is wired on its own.
    LiveDataObserver.observe(milestones, milestonesOwner, MilestoneStateHandler(milestoneObservers, this))

    val achievements = stationViewModel.secondaryLiveData
    var achievementsOwner: LifecycleOwner = viewLifecycleOwner
    val achievementObservers = emptyArray<StateObserver>()
    if (achievementsOwner is Fragment) {
      achievementsOwner = achievementsOwner.viewLifecycleOwner
    }
    LiveDataObserver.observe(achievements, achievementsOwner, AchievementStateHandler(achievementObservers, this))

    val rides = rideHistoryViewModel.reactionList
    var ridesOwner: LifecycleOwner = viewLifecycleOwner
    val rideObservers = emptyArray<StateObserver>()
    if (ridesOwner is Fragment) {
      ridesOwner = ridesOwner.viewLifecycleOwner
    }
    LiveDataObserver.observe(rides, ridesOwner, RideListUpdater(rideObservers, this))

  // Clicks on the map's action button go to a shared dispatcher that is given this fragment.
  binding
      .mapLayout
      .actionButton
      .setOnClickListener(ClickActionDispatcher(this, 9))

  // Connection state indicator
  mapViewModel.listen().observe(viewLifecycleOwner, ObserverAdapter(
      ConnectionStateRenderer(this), 11))

  // Map events are observed for the fragment's view lifecycle.
  mapViewModel.overviewFlag.asLiveData().observe(viewLifecycleOwner, ObserverAdapter(DashboardEventHandler(
      this, 1), 11))

    // Shared trip state, filtered and mapped for display.
    val tripLiveData = tripViewModel.routeState
    var tripOwner: LifecycleOwner = viewLifecycleOwner
    val tripObservers = emptyArray<StateObserver>()
    if (tripOwner is Fragment) {
      tripOwner = tripOwner.viewLifecycleOwner
    }
    LiveDataObserver.observe(tripLiveData, tripOwner, MapDataToggler(tripObservers, this))

  // Tied to the view lifecycle like the trip status and the map events above.
  bannerViewModel.routeLiveData.observe(viewLifecycleOwner, ObserverAdapter(DashboardEventHandler(this, 2), 11))

  // The listener is added before the transition starts, so it can react to this first transition
  // as well.
  binding.mapLayout.root.addTransitionListener(MapTransitionListener())
  binding.mapLayout.root.transitionToState(2131363955)
  }
}
