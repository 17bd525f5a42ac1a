/*
 * Draws the bike's battery status on a Google Map. Battery states are observed with the fragment's
 * view lifecycle; each data state renders the BatteryPanel into the pin layout, snapshots that
 * layout to a bitmap and, if the bike position is known, replaces the accuracy circle, bike marker
 * and battery marker. MapModeObserver reads the same three nullable overlay fields to toggle their
 * visibility when the mode changes. The init block reads viewLifecycleOwner, which Fragment throws
 * on when no view exists, so the controller must be built while the fragment's view is alive.
 */
package telriro

import timber.log.Timber
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.fragment.app.Fragment
import app.battery.mapping.BatteryViewModel
import app.ui.binding.NestedLayoutBinding
import bike.cowboy.app.R
import bike.cowboy.app.features.bike.BikeRenderer
import bike.cowboy.app.features.dashboard.battery.BatteryRenderer
import bike.cowboy.app.features.map.HomeMode
import bike.cowboy.app.features.map.UIStateViewModel as UiStateViewModel
import bike.cowboy.coreui.State
import bike.reset.ResetStatusViewModel
import livedata.getStateData
import livedata.observeState
import app.state.StateObserver
import ui.view.rootContext
import ui.view.renderToBitmap as toBitmap

class StatusOverlayController(
    val fragment: Fragment,
    private val map: GoogleMap,
    private val bikeViewModel: ResetStatusViewModel,
    batteryViewModel: BatteryViewModel,
    private val uiStateViewModel: UiStateViewModel,
) {

    /**
     * Inflated on first use through id 1; the panel below wraps this layout's binding, so the
     * first panel access also inflates it.
     */
    val batteryPinLayout: NestedLayoutBinding by lazy { LazyViewFactory(this, 1)() as NestedLayoutBinding }
    val batteryPanelLazy: Lazy<Any> = lazy(LazyViewFactory(this, 0))

    /**
     * The overlay fields stay null until the first data state with a bike position, then hold the
     * newest overlays added.
     */
    var bikeMarker: Marker? = null

    var batteryMarker: Marker? = null

    var accuracyCircle: Circle? = null

    init {
        // An empty array, so the listener currently forwards states to no extra observers.
        val stateObservers = arrayOf<StateObserver>()
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        // Battery state and the mode observer below are both tied to the view lifecycle.
        batteryViewModel.batteryState.observeState(viewLifecycleOwner, StateListener(stateObservers, this))
        val uiStates = uiStateViewModel.listen()
        val mapModeObserver = MapModeObserver(this)
        uiStates.observe(viewLifecycleOwner) { mapModeObserver(it) }
    }

    class StateListener(
        private val observers: Array<StateObserver>,
        private val controller: StatusOverlayController,
    ) : (State<*>) -> Unit {

        /**
         * Data is cast to BatteryRenderer, so any other data type throws ClassCastException before
         * anything is drawn.
         */
        override fun invoke(state: State<*>) {
            observers.forEach { it.onState(state) }
            state.tryGetData()?.let { data ->
                val renderer = data as BatteryRenderer
                (controller.batteryPanelLazy.value as BatteryPanel).render(renderer)

                // --- Map marker ---
                val bikeVehicle = controller.bikeViewModel.statusData.getStateData() as BikeRenderer?
                val bikePosition = bikeVehicle?.position

                // Battery marker
                val batteryIcon = controller.batteryPinLayout.root
                    .toBitmap()

                // Habilita o deshabilita el marker de acuerdo a si hay información
                bikePosition?.let {
                    // Quita los markers anteriores
                    controller.bikeMarker?.remove()
                    // Removing old overlays before adding new ones keeps at most one circle and
                    // two markers on the map.
                    controller.accuracyCircle?.remove()
                    controller.batteryMarker?.remove()

                    // Agrega círculo de accuracy
                    val circleOptions = CircleOptions()
                    val location = bikePosition.position
                    val adjustedAccuracyInMeters = location.adjustedAccuracyInMeters
                    // The adjusted accuracy is used when present, otherwise HDOP times five: an
                    // HDOP of 4 gives a 20-meter radius.
                    circleOptions.radius(adjustedAccuracyInMeters?.toDouble()
                        ?: (location.accuracyHdop * 5.0))
                    circleOptions.zIndex(0f)
                    circleOptions.center(bikePosition.latLng)
                    // A zero color is fully transparent, so the circle has no visible outline.
                    circleOptions.strokeColor(0)
                    val uiStateViewModel = controller.uiStateViewModel
                    // Initial visibility follows the current mode, so overlays added outside
                    // HomeMode start hidden until MapModeObserver shows them.
                    circleOptions.visible(uiStateViewModel.mode == HomeMode)
                    // The fill is the theme's accuracy color at 30% alpha, resolved through the
                    // pin layout's context.
                    circleOptions.fillColor(io.sentry.vendor.Conversions.withAlpha(
                        .3f,
                        io.sentry.util.ContextHelpers.themeColor(R.attr.themeMapControlAccuracyFill, controller.batteryPinLayout.rootContext)
                    ))
                    controller.accuracyCircle = controller.map.addCircle(circleOptions)

                    // Agrega el marker de la bicicleta
                    val bikeMarkerOptions = MarkerOptions()
                    val activity = controller.fragment.requireActivity()
                    val drawable = io.sentry.util.ContextHelpers.drawable(R.drawable.ic_bike_marker_black_alt, activity)
                    // The drawable is rasterized at its intrinsic size into an ARGB bitmap,
                    // because map markers take bitmap icons.
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    val bikeBitmap = Bitmap.createBitmap(
                        drawable.intrinsicWidth,
                        drawable.intrinsicHeight,
                        Bitmap.Config.ARGB_8888
                    )
                    drawable.draw(Canvas(bikeBitmap))
                    var bikeIcon: BitmapDescriptor? = null
                    // A failure to build the descriptor is logged and swallowed, leaving bikeIcon
                    // null when passed to the options.
                    try {
                        bikeIcon = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bikeBitmap)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        Timber.d(e)
                    }
                    bikeMarkerOptions.icon(bikeIcon)
                    // The bike marker lies flat on the map surface, while the battery marker below
                    // stays facing the camera.
                    bikeMarkerOptions.flat(true)
                    bikeMarkerOptions.visible(uiStateViewModel.mode == HomeMode)
                    bikeMarkerOptions.position(bikePosition.latLng)
                    controller.bikeMarker = controller.map.addMarker(bikeMarkerOptions)

                    // Agrega el marker de la batería
                    val batteryMarkerOptions = MarkerOptions()
                    batteryMarkerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(batteryIcon))
                    // Horizontally centered and 88% down the bitmap, so the pin tip sits on the
                    // bike position; zIndex 1 keeps it above the circle at 0.
                    batteryMarkerOptions.anchor(.5f, .88f)
                    batteryMarkerOptions.zIndex(1f)
                    batteryMarkerOptions.visible(uiStateViewModel.mode == HomeMode)
                    batteryMarkerOptions.flat(false)
                    batteryMarkerOptions.position(bikePosition.latLng)
                    controller.batteryMarker = controller.map.addMarker(batteryMarkerOptions)
                }
            }
        }
    }
}
