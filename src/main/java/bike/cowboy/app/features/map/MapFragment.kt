/*
 * Hosts the map screen and wires view-model state into a set of map controllers. When configureMap
 * receives a GoogleMap and a NavigatorSession, it builds the controllers, hooks LiveData observers
 * to them and starts observing bike state. Most of its state comes from activity-scoped view
 * models shared with the rest of the activity, and two view models are scoped to this fragment
 * alone. onViewCreated must run before configureMap, because the route controller is given the
 * location button controller that onViewCreated creates. fetchDirections hands a place or position
 * to the place sheet, and computeMapPadding turns the current UI mode into pixel paddings.
 */
package bike.cowboy.app.features.map

import bike.cowboy.app.features.map.UIStateViewModel as UiStateViewModel
import app.map.airquality.AirQualityViewModel
import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.battery.mapping.BatteryViewModel
import bike.cowboy.app.R
import bike.cowboy.app.features.home.HomeActivity
import bike.cowboy.app.features.home.HomeFragment
import bike.cowboy.app.features.search.PlaceSearchViewModel
import bike.cowboy.business.models.Place
import bike.state.LockState as BikeStates
import callbacks.PermissionResultCallback
import app.dashboard5.ActionClickListener
import permissions.SinglePermissionContract
import bike.cowboy.app.databinding.CbyFragmentMapBinding
import insets.applyInsets
import app.dialog3.DialogManager
import app.errorhandling.ErrorHandler
import app.state.StateHandler
import app.selveno.HotspotViewModel
import io.sentry.vendor.Conversions
import delegates.viewLifecycleLazy
import livedata.observeState as observeWith
import app.location.LocationViewModel
import logging.Logger2.error as logError
import app.map.controls.InsetsConfigurator
import app.map.controls.LocationButtonController
import app.map.controls.MapMarkerManager as MapClickController
import app.map.controls.MapEventHandler
import app.map.controls.MapFragmentFactory
import app.map.controls.PlacesListController as MapMenuController
import app.map.controls.NavigationController
import app.map.controls.MapListenerRegistry as NavigatorSession
import app.map.controls.RendererStateObserver
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng as MapPosition
import app.model.MapNavigationSource
import navigation.map.BaseNavigationFragment
import app.map.placesheet.PlaceSheetController
import app.map.placesheet.PlaceSheetLoadAction
import app.cybenia.LockViewModel
import location.LocationPermissionManager
import places.render.PlacesViewModel
import app.places2.PlacesMapController
import app.state.StateObserver as Renderer
import app.state.StateHandler as StatusRenderer
import app.navigation.NavigationViewModel
import app.navigation.MapUiController as RouteController
import app.beldeno.SnickersFactory
import bike.reset.ResetStatusViewModel
import telriro.StatusOverlayController
import app.dashboard3.TrackingViewModel
import app.selveno.HotspotAlertController as BannerController
import talmetra.TripSharingViewModel
import viewbinding.viewBinding

/**
 * The layout resource passed to the base constructor provides the views that the binding below
 * binds to.
 */
class MapFragment : BaseNavigationFragment(R.layout.cby_fragment_map) {

    /**
     * These three are assigned in configureMap, and reading any of them before configureMap has
     * run throws UninitializedPropertyAccessException.
     */
    internal lateinit var overviewCoordinator: PlaceSheetController
    internal lateinit var cameraCoordinator: NavigationController
    internal lateinit var zoomCoordinator: MapController
    /**
     * This is assigned in onViewCreated and then passed to RouteController in configureMap, so
     * onViewCreated has to come first.
     */
    private lateinit var locationButtonCoordinator: LocationButtonController

    internal var isFirstLoad = false
    internal var sheetState: UiStateViewModel.UiState? = null

    /** The view-lifecycle lazies that the controls read through [MapFragmentFactory]. */
    @Suppress("UNCHECKED_CAST")
    internal val lazyLocationController = viewLifecycleLazy(MapFragmentFactory(this, 1)) as Lazy<DialogManager>
    /**
     * The delegate reads through the same Lazy object held in lazyLocationController, so outside
     * code and this fragment get one shared instance per view lifecycle.
     */
    private val mapViewDelegate by lazyLocationController
    internal val binding: CbyFragmentMapBinding by viewBinding(CbyFragmentMapBinding::bind)
    @Suppress("UNCHECKED_CAST")
    internal val lazyPlaceSource = viewLifecycleLazy(MapFragmentFactory(this, 2)) as Lazy<ErrorHandler>
    private val mapSheetDelegate by lazyPlaceSource
    /**
     * This one has no declared type here; onViewCreated casts it to StatusRenderer, and that cast
     * throws ClassCastException if the factory returns anything else.
     */
    private val statusRenderer by viewLifecycleLazy(MapFragmentFactory(this, 0))
    @Suppress("UNCHECKED_CAST")
    internal val lazyResources = viewLifecycleLazy(MapFragmentFactory(this, 5)) as Lazy<StateHandler>
    private val mapOverlayDelegate by lazyResources

    /**
     * These are activity-scoped, so the instances are shared with other fragments of the same
     * activity and outlive this fragment's view.
     */
    private val dispatchViewModel: LockViewModel by activityViewModels()
    private val placeViewModel: ResetStatusViewModel by activityViewModels()
    internal val gpsViewModel: LocationViewModel by activityViewModels()
    private val routeViewModel: BatteryViewModel by activityViewModels()
    internal val routingViewModel: NavigationViewModel by activityViewModels()
    private val sessionViewModel: TrackingViewModel by activityViewModels()
    private val mapViewModel: AirQualityViewModel by activityViewModels()
    /**
     * The Lazy itself is exposed as well as the delegated property below, and both resolve to the
     * same activity-scoped instance.
     */
    internal val searchLazy = activityViewModels<PlacesViewModel>()
    val searchViewModel: PlacesViewModel by searchLazy
    private val searchQueryViewModel: PlaceSearchViewModel by activityViewModels()
    internal val navigationViewModel: UiStateViewModel by activityViewModels()
    /**
     * These two use viewModels(), so they belong to this fragment and are cleared when it is
     * destroyed instead of being shared with the activity.
     */
    private val cameraViewModel: TripSharingViewModel by viewModels()
    private val locationViewModel: HotspotViewModel by viewModels()

    internal val mapMenu by viewLifecycleLazy(MapFragmentFactory(this, 4))
    /**
     * This uses plain lazy rather than viewLifecycleLazy, so one instance lives for the whole
     * fragment across view recreations; configureMap casts it to LocationPermissionManager.
     */
    private val locationPermissionManager by lazy(MapFragmentFactory(this, 3))

    /**
     * Registering in a field initializer keeps the registration in the construction path, before
     * the fragment is created, which the Activity Result API requires.
     */
    private val permissionLauncher = registerForActivityResult(SinglePermissionContract(), PermissionResultCallback(7))

    fun fetchDirections(
        activity: FragmentActivity,
        position: MapPosition?,
        place: Place?,
        source: MapNavigationSource
    ) {
        // The lateinit field is read before the null check, so calling this before configureMap
        // throws even when both arguments are null.
        val overview = overviewCoordinator
        // At least one of position or place is needed. With both null, a generic error snickers is
        // shown and nothing is queued.
        if (position == null && place == null) {
            logError("fetchDirections with no correct parameters")
            val snickers = SnickersFactory.createErrorWithResource(
                activity,
                R.string.general_errorMessage,
                "error"
            )
            overview.snickersInstanciator.show(snickers)
        } else {
            val action = PlaceSheetLoadAction(
                overview,
                place,
                activity,
                position,
                source
            )
            // Posting to the bottom sheet's queue runs the load later on the main thread, after
            // this call returns, instead of inline.
            overview.bottomSheet.post { action() }
        }
    }

    /**
     * This gives the base class binding.mapView as the container for the map and marks that
     * container active.
     */
    override fun getContainerConfig(): BaseNavigationFragment.MapContainerConfig {
        return BaseNavigationFragment.MapContainerConfig(
            mapContainer = binding.mapView,
            isActive = true
        )
    }

    /**
     * Builds the controllers in dependency order: cameraCoordinator and bannerController are
     * created first because both are arguments to the PlaceSheetController.
     */
    override fun configureMap(map: GoogleMap, sdk: NavigatorSession) {
        zoomCoordinator = MapController(
            viewLifecycleOwner,
            placeViewModel,
            gpsViewModel,
            navigationViewModel,
            map,
            sdk
        )
        cameraCoordinator = NavigationController(
            requireActivity(),
            viewLifecycleOwner,
            dispatchViewModel,
            map,
            getNavigationFragment(),
            navigationViewModel
        )
        // Each parentFragment?.parentFragment cast throws if the grandparent fragment is missing
        // or is not a HomeFragment.
        val bannerController = BannerController(
            requireContext(),
            map,
            this,
            (parentFragment?.parentFragment as HomeFragment).preferences,
            navigationViewModel,
            gpsViewModel,
            locationViewModel
        )
        overviewCoordinator = PlaceSheetController(
            requireActivity(),
            viewLifecycleOwner,
            (parentFragment?.parentFragment as HomeFragment).mapPresenter,
            (parentFragment?.parentFragment as HomeFragment).bottomSheet,
            locationPermissionManager as LocationPermissionManager,
            navigationViewModel,
            routingViewModel,
            sessionViewModel,
            mapViewModel,
            searchViewModel,
            cameraViewModel,
            cameraCoordinator,
            bannerController
        ).apply {
            mapPaddingProvider = MapPaddingProvider(this@MapFragment)
        }

        val mapClickController = MapClickController(
            requireActivity(),
            map,
            sdk
        )
        StatusOverlayController(
            this,
            map,
            placeViewModel,
            routeViewModel,
            navigationViewModel
        )
        mapClickController.onLocationSelected = MapEventHandler(this, 0)
        PlacesMapController(
            requireActivity(),
            this,
            map,
            sdk,
            searchViewModel
        ).markerAdapter = MapEventHandler(this, 1)
        RouteController(
            requireActivity(),
            map,
            sdk,
            viewLifecycleOwner,
            navigationViewModel,
            locationButtonCoordinator,
            cameraCoordinator,
            routingViewModel,
            binding.mapPanel
        )

        // These observers use viewLifecycleOwner as lifecycle owner, so they follow the view's
        // lifecycle rather than the fragment's.
        routingViewModel.arrivedLiveData.observe(viewLifecycleOwner, Observer(ArrivalHandler(this)))
        dispatchViewModel.lockState.observe(viewLifecycleOwner, Observer(MapEventHandler(this, 2)))
        navigationViewModel.listen().observe(viewLifecycleOwner, Observer(UiStateObserver(this, map)))
        zoomCoordinator.observeBikeState(false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). The request is
        // launched every time the view is created, and the result goes to
        // PermissionResultCallback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }

        binding.rootLayout.setTransition(R.id.cby_menu_map_style)
        (mapMenu as MapMenuController).listener = MapEventHandler(this, 3)

        // The status renderer is wrapped in a one-element Renderer array for RendererStateObserver
        // and observed with the view lifecycle as owner.
        placeViewModel.statusData.observeWith(
            viewLifecycleOwner,
            RendererStateObserver(arrayOf<Renderer>(statusRenderer as StatusRenderer))
        )

        binding.topContainer.applyInsets(InsetsConfigurator.applyNavigationInsets)
        binding.mapPanel.container.applyInsets(InsetsConfigurator.applyExtraInsets)

        // This is created only once the binding exists because it holds
        // binding.mapPanel.locationButton; the cast requires the host activity to be a
        // HomeActivity.
        locationButtonCoordinator = LocationButtonController(
            viewLifecycleOwner,
            (requireActivity() as HomeActivity).locationRequestHelper,
            binding.mapPanel.locationButton
        )
        binding.mapPanel.locationButton.setOnClickListener(ActionClickListener(this, 5))
    }

    /**
     * Returns pixel paddings in left, top, right, bottom order, derived from the UI mode; a null
     * state or a null mode gives four zeros.
     */
    fun computeMapPadding(uiState: UiStateViewModel.UiState?): List<Int> {
        val state = uiState
            ?: return listOf(
                0,
                0,
                0,
                0
            )
        val mode = state.mode
            ?: return listOf(
                0,
                0,
                0,
                0
            )

        // Left and right padding are fixed at 24 dp for every non-null mode.
        val left = Conversions.dpToPx(24)
        val right = Conversions.dpToPx(24)
        val top = if (
            mode is UiStateViewModel.UiMode.DashboardMode ||
            mode is UiStateViewModel.UiMode.MilestoneMode ||
            mode == MapMode
        ) {
            // This is half the measured map height, which is 0 before the view has been laid out;
            // a 1200 px map in MapMode gets a top padding of 600.
            binding.mapView.height / 2
        } else if (mode is UiStateViewModel.UiMode.NavigationMode) {
            Conversions.dpToPx(130)
        } else {
            Conversions.dpToPx(0)
        }
        // HomeMode, OverviewMode and MapMode are compared with ==, while the remaining modes are
        // matched by type with is.
        val bottomBasePadding = if (mode == HomeMode) {
            Conversions.dpToPx(130)
        } else if (mode == OverviewMode) {
            Conversions.dpToPx(120)
        } else if (
            mode is UiStateViewModel.UiMode.DashboardMode ||
            mode is UiStateViewModel.UiMode.MilestoneMode ||
            mode == MapMode
        ) {
            Conversions.dpToPx(80)
        } else if (mode is UiStateViewModel.UiMode.NavigationMode) {
            // In NavigationMode an UNLOCKED bike gets Conversions.dpToPx(100) at the bottom; every other bike
            // state gets Conversions.dpToPx(150).
            if (state.lock == BikeStates.UNLOCKED) Conversions.dpToPx(100) else Conversions.dpToPx(150)
        } else {
            // Any mode not listed above gets the same value as NavigationMode with a bike state
            // other than UNLOCKED.
            Conversions.dpToPx(150)
        }
        // The system bottom inset is 0 when the view is detached or has no window insets. For
        // example, a 48 px inset in HomeMode gives Conversions.dpToPx(68) + 48 + Conversions.dpToPx(130).
        val bottom = Conversions.dpToPx(68) +
            (getView()?.rootWindowInsets?.systemWindowInsetBottom ?: 0) +
            bottomBasePadding
        // For example, DashboardMode on a 1000 px map with no bottom inset yields dpToPx(24), 500,
        // dpToPx(24) and dpToPx(68) + dpToPx(80).
        return listOf(
            left,
            top,
            right,
            bottom
        )
    }
}
