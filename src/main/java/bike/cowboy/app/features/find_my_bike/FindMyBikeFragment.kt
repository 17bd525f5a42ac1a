/*
 * Shows a full-screen map for finding the bike, with a carousel of its lost positions, map markers
 * and bottom sheets. configureMap builds the map controller, marker manager and carousel, and
 * links them so that picking a marker scrolls the list and picking a carousel item focuses the
 * map. The activity-scoped sheet state decides which sheet is shown: DETAILS focuses the first
 * position, GUIDE hides the details sheet, and the positions sheet is visible only while the
 * lost-position list is non-empty. onResume asks TheftStatusRepository for fresh positions once
 * the user has loaded.
 */
package bike.cowboy.app.features.find_my_bike

import app.model.TrackRegistry
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import bike.cowboy.app.R
import app.ui.binding.FindMyBikeBinding
import app.jalbevik.ui.FindMyBikeBindingFactory
import bike.cowboy.app.features.map.MapController
import bike.cowboy.app.features.map.UIStateViewModel as UiStateViewModel
import bike.cowboy.coreui.toLiveData
import bike.reset.ResetStatusViewModel
import viewbinding.viewBinding
import app.common.util.zoomToPoint
import app.lambda2.CarouselController
import account.settings.DashboardViewModel
import app.jalbevik.ui.BikeMarkerManager
import app.jalbevik.ui.FindMyBikeViewModel
import app.jalbevik.ui.SessionViewModel
import app.jalbevik.ui.SheetState
import app.beldeno.SnickersPresenter
import app.jalbevik.ui.TheftReportSection
import app.jalbevik.state.GuideMeFragment
import io.sentry.util.ContextHelpers
import io.sentry.util.FragmentHelpers
import io.sentry.vendor.Conversions
import livedata.observeState as observeOn
import app.location.LocationViewModel
import app.map.controls.MapListenerRegistry
import com.google.android.gms.maps.GoogleMap
import navigation.map.BaseNavigationFragment
import navigation.map.BaseNavigationFragment.MapContainerConfig
import app.cybenia.PairingViewModel
import app.dashboard5.NotificationPermissionObserver
import app.dashboard5.PermissionViewModel
import ui.view.InsetMode
import ui.view.BarType as InsetType
import uikit.TransitionDirection
import ui.view.applySystemBarInsets
import ui.view.rootContext
import delegates.viewLifecycleLazy
import java.lang.ref.WeakReference
import androidx.lifecycle.lifecycleScope
import app.map.controls.PositionRenderer
import app.theft.TheftStatusRepository
import bike.cowboy.business.models.Position
import kotlinx.coroutines.launch

/**
 * Full-screen map for locating the bike, with a carousel of bike positions and bottom sheets.
 */
class FindMyBikeFragment : BaseNavigationFragment(R.layout.cby_fragment_find_my_bike) {

    internal val binding: FindMyBikeBinding by viewBinding(FindMyBikeBindingFactory)
  /** Activity-scoped sheet state. */
  internal val sheetViewModel by activityViewModels<SessionViewModel>()
  /** Details sheet content; its guide-me action opens the guide, its positions action the positions sheet. */
  private val bottomSheetController by viewLifecycleLazy {
    TheftReportSection(this, binding.details, findMyBikeViewModel, { openGuide(this) }, {
      binding.detailsSheet.updateSheetState()
      sheetViewModel.liveData.postValue(SheetState.POSITIONS)
      // Every listener registered in TrackRegistry gets the event; if there are none, nothing is
      // reported.
      TrackRegistry.listeners.forEach { it.trackEvent("action.find_my_bike.view_timeline") }
    })
  }

  /**
   * viewModels instances live only as long as this fragment, while activityViewModels instances
   * are shared with other fragments of the same activity and outlive this one.
   */
  val findMyBikeViewModel by viewModels<FindMyBikeViewModel>()
  private val bikeViewModel by viewModels<ResetStatusViewModel>()
  private val userViewModel by activityViewModels<DashboardViewModel>()
  private val mapStateViewModel by activityViewModels<LocationViewModel>()
  private val mapViewModel by activityViewModels<UiStateViewModel>()
  private val theftViewModel by viewModels<PermissionViewModel>()
  private val timelineViewModel by activityViewModels<PairingViewModel>()

  internal val analyticsHelper by viewLifecycleLazy { SnickersPresenter(this, binding.snickersContainer) }

  private lateinit var mapPresenter: MapController

  /**
   * This field and positionListCoordinator are set only in configureMap, so focusPosition and the
   * selection callbacks must not run before it.
   */
  lateinit var positionMarkerManager: BikeMarkerManager

  /** Carousel of bike positions shown below the map. */
  lateinit var positionListCoordinator: CarouselController

  override fun getContainerConfig(): MapContainerConfig =
    MapContainerConfig(
      mapContainer = binding.mapContainer,
      isActive = true,
    )

  override fun configureMap(map: GoogleMap, listeners: MapListenerRegistry) {
    mapPresenter = MapController(
      viewLifecycleOwner,
      bikeViewModel,
      mapStateViewModel,
      mapViewModel,
      map,
      listeners,
    )

    // Pads the map by 12 dp on every side, converted to pixels, so the camera and map controls
    // keep that inset.
    map.setPadding(Conversions.dpToPx(12), Conversions.dpToPx(12), Conversions.dpToPx(12), Conversions.dpToPx(12))
    // Tapping any info window posts DETAILS, but the observer below refocuses only if the state
    // was not already DETAILS.
    listeners.infoWindowListeners.add { _ ->
      sheetViewModel.liveData.postValue(SheetState.DETAILS)
    }
    binding.locationButton.setOnClickListener {
      // Index 0 is the first carousel item, so the button always recentres on that position.
      focusPosition(map, 0, true)
    }
    positionMarkerManager = BikeMarkerManager(requireContext(), map, listeners).apply {
      // positionListCoordinator is assigned a few lines later, which works because this callback
      // only runs after a marker is selected.
      selectionListener = { position ->
        binding.positions.positionsList.smoothScrollToPosition(positionListCoordinator.indexOf(position))
      }
    }
    positionListCoordinator = CarouselController(binding.positions.positionsList).apply {
      // Together with the marker callback above, this keeps the list and the map pointing at the
      // same position.
      onPositionSelected = { index -> focusPosition(map, index, true) }
    }

    // The bike's last known positions, as the theft service reports them.
    observeOn(bikeViewModel.toLiveData(TheftStatusRepository.lostPositions), viewLifecycleOwner) { state ->
      (state.tryGetData() as List<*>?)?.let { positions ->
        positionListCoordinator.submitPositions(positions.map { PositionRenderer(it as Position) })
      }
    }

    // distinctUntilChanged lets only a change into DETAILS refocus: DETAILS, POSITIONS, DETAILS
    // focuses index 0 twice, while DETAILS, DETAILS focuses it once.
    sheetViewModel.liveData.distinctUntilChanged()
      .observe(viewLifecycleOwner) { state ->
        if (state == SheetState.DETAILS) {
          focusPosition(map, 0, true)
        }
      }

    // Observed only to keep the status updates active while the view is shown.
    observeOn(findMyBikeViewModel.stateLiveData, viewLifecycleOwner) { }
  }

  override fun onResume() {
    super.onResume()

    binding.toolbar.applySystemBarInsets(InsetType.STATUS_BAR, InsetMode.MARGIN)
    binding.toolbar.setNavigationOnClickListener(
      object : View.OnClickListener {
        override fun onClick(v: View?) {
          // This finishes the whole hosting activity rather than popping this fragment.
          requireActivity().finish()
        }
      },
    )

    // The colour is a theme attribute resolved against the binding's root context.
    requireActivity().window.setStatusBarColor(
      ContextHelpers.themeColor(2130968859, binding.rootContext),
    )

    // This runs on every resume, so the bike positions are refreshed each time the screen returns,
    // once the user is loaded; on a failed request the last positions stay.
    observeOn(userViewModel.loadFirst(), viewLifecycleOwner) { user ->
      if (user.tryGetData() != null) {
        // The launch is tied to the view lifecycle, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { runCatching { TheftStatusRepository.refreshLostPositions() } }
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The fragment is passed through a WeakReference, so the observer does not hold it strongly.
    NotificationPermissionObserver(
      WeakReference(this),
      theftViewModel,
      analyticsHelper,
      "channel_id_theft",
    )

    // The screen stays awake while this view is attached.
    view.setKeepScreenOn(true)

    binding.detailsSheet.progressListener = { slideOffset ->
      binding.locationButton.alpha = 1f - slideOffset
    }
    sheetViewModel.liveData.distinctUntilChanged().observe(viewLifecycleOwner) { state ->
      binding.detailsSheet.visibility = if (state == SheetState.GUIDE) View.GONE else View.VISIBLE
    }

    // postValue delivers the initial DETAILS state later on the main thread, so the observers
    // registered here receive it.
    sheetViewModel.liveData.postValue(SheetState.DETAILS)

    val bottomSheet = binding.detailsSheet
    // Builds the details section; its guide-me action opens the guide.
    bottomSheetController
    bottomSheet.scrimLayoutEnabled = false
    bottomSheet.peekHeight = Conversions.dpToPx(200)
    // Because the sheet is not hideable, it cannot be dragged below its 200 dp peek height and
    // stays on screen.
    bottomSheet.hideable = false
    bottomSheet.expand()

    val overlaySheet = binding.positionsSheet
    // Dismissing the positions sheet goes back to DETAILS, which also refocuses the map on the
    // first position.
    overlaySheet.onDismissed = {
      sheetViewModel.liveData.postValue(SheetState.DETAILS)
    }
    overlaySheet.scrimLayoutEnabled = false

    TrackRegistry.setTrack(this, "screenview.find_my_bike.timeline")

    // Only changes between empty and non-empty pass: going from one position to two emits nothing
    // new.
    val timeline = TheftStatusRepository.lostPositions
      .map { pills -> pills.isNotEmpty() }
      .distinctUntilChanged()
    // Before data arrives, or on an error, tryGetData is not true, so the positions sheet stays
    // hidden.
    observeOn(timelineViewModel.toLiveData(timeline), viewLifecycleOwner) { hasTimeline ->
      binding.positionsSheet.visibility = if (hasTimeline.tryGetData() == true) View.VISIBLE else View.GONE
    }
  }

  fun focusPosition(map: GoogleMap, index: Int, animate: Boolean) {
    // getItem returns null for an index with no item, such as index 0 in an empty carousel, and
    // then nothing changes.
    val top = positionListCoordinator.getItem(index)?.position
    if (top != null) {
      positionMarkerManager.refreshMarkers(
        map,
        top,
      )
      // Markers are refreshed around the chosen position before the camera moves to it.
      map.zoomToPoint(top.latLng, animate)
    }
  }

  companion object {
    /**
     * JvmStatic exposes this as a static method on the fragment class.
     */
    @JvmStatic
    fun openGuide(fragment: FindMyBikeFragment) {
      fragment.apply {
        // Posting GUIDE hides the details sheet through the observer set up in onViewCreated.
        sheetViewModel.liveData.postValue(SheetState.GUIDE)
        TrackRegistry.listeners.forEach {
          it.trackEvent("action.find_my_bike.view_compass")
        }

        // The guide fragment is opened only when hosted by JalbeVikActivity. Otherwise only the
        // GUIDE state and the event are applied, which hides the bottom sheet.
        val activity = requireActivity() as? JalbeVikActivity
        if (activity != null) {
          // Replaces the activity's fragment container with a new GuideMeFragment using a vertical
          // transition.
          FragmentHelpers.replaceFragment(
            activity.supportFragmentManager,
            activity.rootBinding.fragmentContainer.id,
            GuideMeFragment(),
            transition = TransitionDirection.VERTICAL,
          )
        }
      }
    }
  }

}
