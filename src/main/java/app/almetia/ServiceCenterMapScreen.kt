/*
 * Wires the service-center map screen together: a horizontal snapping card list, a detail panel,
 * the map's UI settings, and a last-location request. ServiceCentersRenderAction later fills
 * cardItems and markers. bindServiceCenter is the single path that moves the camera and fills the
 * panel. A card tap calls it with showRoute true, while the snap listener calls it with showRoute
 * false. The init block builds the panel and list first, then sets up the map, and only then
 * requests the location.
 */
package app.almetia

import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.google.android.gms.maps.GoogleMap
import android.content.Context
import android.os.RemoteException
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.SnapHelper
import app.model.TrackRegistry as Analytics
import app.autounlock.SnapNotifyBehavior as SnapBehavior
import app.autounlock.SnapPositionListener
import app.common.util.fitPoints
import com.google.android.gms.tasks.TaskExecutors as TaskDispatcher
import app.dispatch4.CombinedLambda as LocationResultHandler
import app.location.LocationFallbackHandler
import app.location.LocationViewModel
import app.map.controls.MapListenerRegistry
import permissions.BluetoothPermissions as Permissions
import app.ui.binding.CbyFragmentServiceCentersBinding
import app.ui.kit.SpacingItemDecoration2
import app.state.StateHandler
import ui.view.BarType
import ui.view.InsetMode
import ui.view.applySystemBarInsets
import ui.view.rootContext
import ui.view.setFabVisible
import com.google.android.gms.maps.model.RuntimeRemoteException

class ServiceCenterMapScreen(
    val binding: CbyFragmentServiceCentersBinding,
    context: Context,
    val map: GoogleMap,
    val listeners: MapListenerRegistry,
    val lifecycleOwner: LifecycleOwner,
    locationViewModel: LocationViewModel,
    val serviceCenterViewModel: ServiceCentersViewModel,
    keyedStateHandler: StateHandler,
) {

    /**
     * The render action reads markers.context and markers.map, and appends each marker it adds to
     * markers.items.
     */
    val markers = MapHolder(context, map)

    /**
     * Holds one ServiceCenterDelegate per center. The render action replaces it by diff, and the
     * tap and snap callbacks look items up in it by adapter position.
     */
    val cardItems = ItemAdapter<ServiceCenterDelegate>()
    val serviceCenterPanel: ServiceCenterPanel

    init {
        val snapHelper: SnapHelper = LinearSnapHelper()
        val adapter = FastAdapter.with(cardItems)
        // The panel must be assigned here because bindServiceCenter reads serviceCenterPanel
        // whenever a card is tapped or snapped.
        serviceCenterPanel = ServiceCenterPanel(binding.details)
        // The cards scroll horizontally and are not reversed, so position 0 is the leftmost card.
        val listManager = LinearLayoutManager(binding.rootContext, LinearLayoutManager.HORIZONTAL, false)

        binding.cardList.also { view ->
            view.adapter = adapter
            view.layoutManager = listManager

            // A tapped card shows its service center.
            adapter.onClickListener = { _, _, item, _ -> bindServiceCenter(this, item); true }
            snapHelper.attachToRecyclerView(view)
            // The snap helper is attached once more together with its scroll listener
            snapHelper.attachToRecyclerView(view)
            // getOrNull turns an out-of-range snap position into null, and bindServiceCenter then
            // returns without doing anything.
            view.addOnScrollListener(
                SnapPositionListener(
                    snapHelper,
                    SnapBehavior.NOTIFY_ON_SCROLL_STATE_IDLE,
                    // The card snapped into place fills the panel and moves the camera.
                    { position -> bindServiceCenter(this, cardItems.adapterItems.getOrNull(position), showRoute = false) }
                )
            )

            // Only right-hand spacing is added between cards, using dpToPx(8).
            view.addItemDecoration(
                SpacingItemDecoration2(
                    rightSpacing = io.sentry.vendor.Conversions.dpToPx(8),
                )
            )
        }
        // setupViews hides the FAB. ServiceCentersRenderAction shows it again once data arrives.
        initMap()
        updateLocation(locationViewModel, keyedStateHandler)
    }

    private fun initMap() {
        binding.setupViews()
    }

    private fun CbyFragmentServiceCentersBinding.setupViews() {
        val uiSettings = map.uiSettings
        // A RemoteException from the map settings is rethrown as the unchecked
        // RuntimeRemoteException.
        try {
            uiSettings.isMapToolbarEnabled = false
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        fab.setFabVisible(false)
        sheet.toggleFullHeight(true, true)
        // Each press of the action button asks the sheet to update its own state.
        actionButton.setOnClickListener { sheet.updateSheetState() }
        // Both bottom views get margins equal to the navigation bar inset, so they sit above it.
        bottomCard.applySystemBarInsets(BarType.NAVIGATION_BAR, InsetMode.MARGIN)
        bottomPanel.applySystemBarInsets(BarType.NAVIGATION_BAR, InsetMode.MARGIN)
    }

    private fun updateLocation(locationViewModel: LocationViewModel, keyedStateHandler: StateHandler) {
        // The same handler serves all three outcomes: missing permission, failure, and success
        // through the fallback.
        val onLocation = LocationResultHandler(20, this, keyedStateHandler)
        // Only the coarse location permission is checked. Without it the handler gets null and no
        // request is made.
        if (!Permissions.hasPermission("android.permission.ACCESS_COARSE_LOCATION")) {
            onLocation.invoke(null)
        } else {
            // Ask for the last known location; failures go straight to the handler
            val task = locationViewModel.client.lastLocation
            val fallback = LocationFallbackHandler(onLocation, locationViewModel)
            val executor = TaskDispatcher.MAIN_THREAD
            // Listeners run on the main thread. A successful result, which may itself be a null
            // location, goes through LocationFallbackHandler, while a failure skips the fallback.
            task.addOnSuccessListener(executor) { fallback(it) }
            task.addOnFailureListener(executor) { onLocation.invoke(null) }
        }
    }

    companion object {
        /**
         * Does nothing if the delegate or its location is null. Otherwise it animates the camera
         * to the location over 1000 ms with a 15° bearing, refills the panel, and, when showRoute
         * is true, logs the event and expands the sheet.
         */
        fun bindServiceCenter(
            screen: ServiceCenterMapScreen,
            center: ServiceCenterDelegate?,
            showRoute: Boolean = true,
        ) {
            val item = center?.model ?: return
            val location = item.location ?: return

            with(screen) {
                map.fitPoints(
                    points = listOf(location),
                    bearing = 15f,
                    animate = true,
                    durationMs = 1000,
                )

                val panel = serviceCenterPanel
                panel.binding.apply {
                    name.text = item.title
                    city.text = item.subtitle
                    preferredBadge.visibility = if (item.isPreferred) View.VISIBLE else View.GONE
                    accreditedBadge.visibility = if (item.isAccredited) View.VISIBLE else View.GONE
                    // The booking, phone and website buttons are shown exactly when the matching
                    // value is non-null.
                    bookingButton.visibility = if (item.bookingUrl != null) View.VISIBLE else View.GONE
                    phoneButton.visibility = if (item.phone != null) View.VISIBLE else View.GONE
                    websiteButton.visibility = if (item.website != null) View.VISIBLE else View.GONE
                    address.text = item.address
                    addressButton.apply {
                        // A listener is only attached for a non-null address. A hidden button
                        // keeps any listener an earlier center set, but it cannot be tapped while
                        // GONE.
                        visibility = if (item.address == null) View.GONE else View.VISIBLE
                        item.address?.let {
                            setOnClickListener(
                                ActionClickListener(panel, it, ActionClickListener.ACTION_ROUTE)
                            )
                        }
                    }
                    // The opening-hours rows are replaced by diff against the previous center's
                    // rows.
                    FastAdapterDiffUtil.set(panel.items, item.services)
                    item.bookingUrl?.let {
                        bookingButton.setOnClickListener(
                            ActionClickListener(panel, it, ActionClickListener.ACTION_BOOKING)
                        )
                    }
                    item.phone?.let {
                        phoneButton.setOnClickListener(
                            ActionClickListener(panel, it, ActionClickListener.ACTION_PHONE)
                        )
                    }
                    item.website?.let {
                        websiteButton.setOnClickListener(
                            ActionClickListener(panel, it, ActionClickListener.ACTION_WEBSITE)
                        )
                    }
                }

                // Snapping passes false, so scrolling through cards neither logs the event nor
                // expands the sheet. The title is sent as partner_id.
                if (showRoute) {
                    for (tracker in Analytics.listeners) {
                        tracker.track(
                            "action.partners_map.details",
                            "partner_id" to item.title,
                        )
                    }
                    binding.sheet.expand()
                }
            }
        }
    }
}
