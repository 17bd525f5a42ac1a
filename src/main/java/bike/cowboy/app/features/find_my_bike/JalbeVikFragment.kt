package bike.cowboy.app.features.find_my_bike

import app.model.TrackRegistry
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import bike.cowboy.app.R
import bike.cowboy.app.databinding.CbyFragmentFindMyBikeBinding
import bike.cowboy.app.features.map.MapController
import bike.cowboy.app.features.map.UIStateViewModel as UiStateViewModel
import bike.cowboy.coreui.toLiveData
import bike.reset.ResetStatusViewModel
import viewbinding.viewBinding
import app.common.util.zoomToPoint
import app.lambda2.CarouselController
import account.settings.DashboardViewModel
import app.jalbevik.ui.BikeMarkerManager
import jalbevik.CoordinateObserver
import jalbevik.DetailsController
import jalbevik.JalbeVikController
import app.jalbevik.ui.JalbeVikViewModel
import jalbevik.MapSheetController
import app.jalbevik.ui.SessionViewModel
import app.jalbevik.ui.SheetState
import app.beldeno.BeldenoPresenter
import app.jalbevik.ui.TheftReportSection
import app.jalbevik.state.GuideMeFragment
import io.sentry.util.c_2
import io.sentry.util.i_2
import io.sentry.vendor.b_2
import livedata.observeOn
import app.location.LocationViewModel
import app.map.controls.MapListenerRegistry
import com.google.android.gms.maps.GoogleMap as AppMap
import navigation.map.BaseNavigationFragment
import navigation.map.BaseNavigationFragment.MapContainerConfig
import notifications.PermissionObserver
import app.cybenia.PairingViewModel
import app.dashboard5.NotificationPermissionObserver
import app.dashboard5.PermissionViewModel
import runtimepermissions.RequiredPermissions
import ui.view.InsetMode
import ui.view.BarType as InsetType
import uikit.TransitionDirection
import ui.view.applySystemBarInsets
import ui.view.rootContext
import delegates.viewLifecycleLazy
import java.lang.ref.WeakReference

/**
 * Full-screen map for locating the bike, with a carousel of bike positions and bottom sheets.
 */
class JalbeVikFragment : BaseNavigationFragment(R.layout.cby_fragment_find_my_bike) {

    internal val binding by viewBinding(CbyFragmentFindMyBikeBinding::bind)
  /** Activity-scoped sheet state. */
  internal val sheetViewModel by activityViewModels<SessionViewModel>()
  private val mapController by viewLifecycleLazy { JalbeVikController(this) }
  private val bottomSheetController by viewLifecycleLazy { TheftReportSection(this) }
  private val mapSheetController by viewLifecycleLazy { MapSheetController(this) }
  private val detailsController by viewLifecycleLazy { DetailsController(this) }

  val jalbeVikViewModel by viewModels<JalbeVikViewModel>()
  private val bikeViewModel by viewModels<ResetStatusViewModel>()
  private val userViewModel by activityViewModels<DashboardViewModel>()
  private val mapStateViewModel by activityViewModels<LocationViewModel>()
  private val mapViewModel by activityViewModels<UiStateViewModel>()
  private val theftViewModel by viewModels<PermissionViewModel>()
  private val timelineViewModel by activityViewModels<PairingViewModel>()

  private val notificationsHelper by viewLifecycleLazy { PermissionObserver(this) }
  internal val analyticsHelper by viewLifecycleLazy { BeldenoPresenter(this) }

  private val coordinates by lazy { CoordinateObserver() }

  private lateinit var mapPresenter: MapController

  lateinit var positionMarkerManager: BikeMarkerManager

  /** Carousel of bike positions shown below the map. */
  lateinit var positionListCoordinator: CarouselController

  override val mapContainerConfig: MapContainerConfig
    get() = MapContainerConfig(
      mapContainer = binding.mapView,
      observeTheme = true,
    )

  override fun configureMap(map: AppMap, listeners: MapListenerRegistry) {
    mapPresenter = MapController(
      viewLifecycleOwner,
      bikeViewModel,
      mapStateViewModel,
      mapViewModel,
      map,
      listeners,
    )

    map.setPadding(b_2.v(12), b_2.v(12), b_2.v(12), b_2.v(12))
    // Tapping any info window returns the sheet to DETAILS, which in turn focuses position 0, not
    // the tapped marker.
    listeners.infoWindowListeners.add { _ ->
      sheetViewModel.liveData.postValue(SheetState.DETAILS)
    }
    binding.focusButton.setOnClickListener {
      // The button always recentres on the first position, not the one currently selected.
      focusPosition(map, 0, true)
    }
    positionMarkerManager = BikeMarkerManager(requireContext(), map, listeners).apply {
      // Marker selection scrolls the carousel, and carousel selection focuses the map, so both
      // stay on the same position.
      selectionListener = { index -> binding.bikeCarousel.recyclerView.smoothScrollToPosition(index) }
    }
    positionListCoordinator = CarouselController(binding.bikeCarousel.recyclerView).apply {
      onPositionSelected = { index -> focusPosition(map, index, true) }
    }

    observeOn(bikeViewModel.positions) { positions ->
      positionListCoordinator.submitPositions(positions)
    }

    // distinctUntilChanged means posting DETAILS again while already in DETAILS does not refocus
    // the map.
    sheetViewModel.liveData.distinctUntilChanged()
      .observe(this) { state ->
        if (state == SheetState.DETAILS) {
          focusPosition(map, 0, true)
        }
      }

    // Observed only to keep the status updates active while the view is shown.
    observeOn(jalbeVikViewModel.statusLiveData()) { }
  }

  override fun onResume() {
    super.onResume()

    binding.toolbar.applySystemBarInsets(InsetType.STATUS_BAR, InsetMode.MARGIN)
    binding.toolbar.setNavigationOnClickListener(
      object : View.OnClickListener {
        override fun onClick(v: View?) {
          // Back navigation closes the whole activity instead of popping this fragment.
          requireActivity().finish()
        }
      },
    )

    requireActivity().window.setStatusBarColor(
      c_2.j(2130968859, binding.rootContext),
    )

    // This runs on every resume, so the bike positions are refreshed each time the screen returns.
    observeOn(userViewModel.loadFirst()) { user ->
      bikeViewModel.refresh(user)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val notificationPermissions = RequiredPermissions.notificationPermissions
    NotificationPermissionObserver(
      WeakReference(this),
      theftViewModel,
      notificationsHelper,
      "channel_id_theft",
    )

    // The screen stays awake while this view is attached.
    view.setKeepScreenOn(true)

    binding.bottomSheetView.listeners.add { slideOffset ->
      binding.focusButton.alpha = 1f - slideOffset
    }
    // The bottom sheet is hidden only in GUIDE; every other state keeps it visible.
    sheetViewModel.liveData.distinctUntilChanged().observe(this) { state ->
      binding.bottomSheetView.visibility = if (state == SheetState.GUIDE) View.GONE else View.VISIBLE
    }

    // Every new view starts in DETAILS; the observer registered in configureMap then focuses the
    // first bike position, but only if DETAILS is not already the current value.
    sheetViewModel.liveData.postValue(SheetState.DETAILS)

    val bottomSheet = binding.bottomSheetView
    detailsController.onGuideRequested = { _ -> openGuide(this) }
    bottomSheet.setScrimLayoutEnabled(false)
    bottomSheet.setPeekHeight(b_2.v(200))
    bottomSheet.setHideable(false)
    bottomSheet.setExpanded(true, false)

    val overlaySheet = binding.overlaySheetView
    // Dismissing the overlay restores DETAILS, which also shows the bottom sheet again.
    overlaySheet.setOnDismissed {
      sheetViewModel.liveData.postValue(SheetState.DETAILS)
    }
    overlaySheet.setScrimLayoutEnabled(false)

    TrackRegistry.setTrack(this, "screenview.find_my_bike.timeline")

    // The overlay is visible only while the pill list is non-empty. distinctUntilChanged limits
    // updates to changes between empty and non-empty, not every list change.
    val timeline = timelineViewModel.repository.pillsList
      .l0 { pills -> pills.isNotEmpty() }
      .distinctUntilChanged()
    observeOn(timelineViewModel.toLiveData(timeline)) { hasTimeline ->
      binding.overlaySheetView.visibility = if (hasTimeline) View.VISIBLE else View.GONE
    }
  }

  /**
   * When the carousel has no item at index, the markers and camera are left unchanged.
   */
  fun focusPosition(map: AppMap, index: Int, animate: Boolean) {
    val top = positionListCoordinator.getItem(index)?.position
    if (top != null) {
      positionMarkerManager.refreshMarkers(
        map,
        top,
      )
      map.zoomToPoint(top.latLng, animate)
    }
  }

  companion object {
    @JvmStatic
    fun openGuide(fragment: JalbeVikFragment) {
      fragment.apply {
        sheetViewModel.liveData.postValue(SheetState.GUIDE)
        TrackRegistry.listeners.forEach {
          it.trackEvent("action.find_my_bike.view_compass")
        }

        // The guide fragment is opened only when hosted by JalbeVikActivity. Otherwise only the
        // GUIDE state and the event are applied, which hides the bottom sheet.
        val activity = requireActivity() as? JalbeVikActivity
        if (activity != null) {
          i_2.F(
            activity.supportFragmentManager,
            activity.binding.fragmentContainer.id,
            GuideMeFragment(),
            transition = TransitionDirection.VERTICAL,
          )
        }
      }
    }
  }

}
