/*
 * Renders the service-center list state onto the map screen. Each observer first renders the
 * state. Then, only when the state carries data, it fills the cards, adds one marker per center,
 * registers a marker click listener, fits the camera, and shows the FAB.
 */
package app.almetia

import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import com.google.android.gms.maps.model.MarkerOptions
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import app.common.util.coordinatesToLatLng
import app.common.util.fitPoints
import app.common.util.locationToLatLng
import app.jalbevik.ui.MarkerClickListener
import app.groups.picture.ClickHandler
import reporting.ErrorReporter
import app.ui.binding.CbyFragmentServiceCentersBinding
import app.state.StateObserver
import ui.view.setFabVisible
import bike.cowboy.business.models.Coordinates
import bike.cowboy.coreui.State

class ServiceCentersRenderAction(
    vararg val stateHandlers: StateObserver,
    val screen: ServiceCenterMapScreen,
    val location: Location?,
) : (State<List<ServiceCenterItem>>) -> Unit {

    /**
     * The observers render every state, including states without data. The rest of the method only
     * runs when tryGetData returns a list.
     */
    override fun invoke(state: State<List<ServiceCenterItem>>) {
        stateHandlers.forEach { handler ->
            handler.render(state)
        }
        state.tryGetData()?.let { items ->
            with(screen) {
                // Each item is wrapped in a new ServiceCenterDelegate and diff-set into the card
                // list.
                FastAdapterDiffUtil.set(cardItems, items.map { ServiceCenterDelegate(it) })
                // The markers are appended to markers.items, not replacing it. mapNotNull drops
                // any center for which addMarker returns null.
                markers.items.addAll(
                    items.mapNotNull { item ->
                        val options = MarkerOptions()
                        val context = markers.context
                        // Marker icon is rendered from a drawable into a bitmap
                        val drawable = io.sentry.util.ContextHelpers.drawable(2131231269, context)
                        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                        val bitmap = Bitmap.createBitmap(
                            drawable.intrinsicWidth,
                            drawable.intrinsicHeight,
                            Bitmap.Config.ARGB_8888,
                        )
                        drawable.draw(Canvas(bitmap))
                        // If building the descriptor throws, the error is printed and reported,
                        // and the marker gets a null icon instead of failing the whole batch.
                        options.icon(try {
                            com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap)
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            ErrorReporter.report(e)
                            null
                        })
                        options.position(item.location)
                        // The marker is centered on its position, laid flat on the map, and drawn
                        // with z-index 1.
                        options.anchor(0.5f, 0.5f)
                        options.flat(true)
                        options.zIndex(1.0f)
                        markers.map.addMarker(options)
                    }
                )
                // A new listener is added every time data arrives. It receives the full item list
                // and the screen.
                listeners.markerClickListeners.add(
                    MarkerClickListener(1, items, screen)
                )
                // Fits all center locations plus the user's location if it is known. An empty list
                // leaves the camera where it is.
                if (items.isNotEmpty()) {
                    map.fitPoints(
                        points = items.map { it.location } + listOfNotNull(location?.locationToLatLng()),
                        animate = true,
                    )
                }

                binding.bindFab()
            }
        }
    }

    /**
     * Shows the FAB and gives it a ClickHandler built with the screen and the location this action
     * was created with.
     */
    private fun CbyFragmentServiceCentersBinding.bindFab() {
        fab.run {
            setFabVisible(true)
            setOnClickListener(ClickHandler(5, screen, location))
        }
    }
}
