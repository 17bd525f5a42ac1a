/*
 * Draws one translucent accuracy circle for each known bike position on a Google map, and redraws
 * all of them when a position is selected. Construction adds a MarkerClickListener of type 0 to
 * the camera-move-start listeners and installs the info window adapter on the map. positions must
 * be assigned before refreshMarkers runs, and hasPositions lets callers check that first.
 */
package app.jalbevik.ui

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.RemoteException
import androidx.compose.ui.graphics.toArgb
import androidx.core.graphics.drawable.toBitmap
import app.map.controls.MapListenerRegistry
import app.map.controls.PositionRenderer
import app.jalbevik.ui.PositionInfoWindowAdapter as EventInterceptor
import bike.cowboy.app.R
import bike.cowboy.app.features.bike.BikeRenderer
import com.google.android.gms.maps.model.RuntimeRemoteException
import androidx.core.content.ContextCompat
import ui.view.setDrawableColor

class BikeMarkerManager(
    internal val context: Context,
    map: GoogleMap,
    listeners: MapListenerRegistry,
) {
    internal val markers = arrayListOf<Circle>()
    lateinit var positions: List<PositionRenderer>
    var selectionListener: ((PositionRenderer) -> Unit)? = null
    var renderer: BikeRenderer? = null
    /**
     * Properties initialize in declaration order and renderer is still null at this point, so the
     * first icon is never tinted. Calling createIcon again after setting renderer gives a tinted
     * icon.
     */
    var icon: Bitmap = createIcon()
    private val overlays = arrayListOf<Any>()

    init {
        listeners.cameraMoveStartListeners.add(MarkerClickListener(0, this, map))
        val interceptor = EventInterceptor(this)
        // registers the adapter on the map; GoogleMap rethrows a RemoteException as the unchecked
        // Maps runtime exception
        map.setInfoWindowAdapter(interceptor)
    }

    /** Whether positions has been assigned yet. */
    internal fun hasPositions(): Boolean = this::positions.isInitialized

    fun createIcon(): Bitmap {
        val drawable =
            ContextCompat.getDrawable(context, R.drawable.background_misc_white) as LayerDrawable

        // The shape_rect_drawable layer is tinted with the renderer's bike colour. If a renderer
        // is set and that layer is missing, the !! throws.
        val changeableDrawable: Drawable? = drawable.findDrawableByLayerId(R.id.shape_rect_drawable)
        renderer?.let {
            changeableDrawable!!.setDrawableColor(it.bikeHexColor.toArgb())
        }

        // The icon is a 46 dp square converted to pixels.
        val px = io.sentry.vendor.Conversions.dpToPx(46)
        return drawable.toBitmap(width = px, height = px)
    }


    fun refreshMarkers(
        map: GoogleMap,
        position: PositionRenderer,
    ) {
        // Old circles are removed from the map and the list is cleared, so each call leaves
        // exactly one circle for each entry in positions.
        markers.forEach {
            it.remove()
        }
        markers.clear()
        positions.forEach { positionRenderer ->
            val circleOptions =
                CircleOptions().apply {
                    val pos = positionRenderer.position
                    // The radius is the adjusted accuracy in metres when present, and otherwise
                    // five times the HDOP value; for example, an HDOP of 2.0 gives 10 m.
                    radius(
                        pos.adjustedAccuracyInMeters?.toDouble()
                            ?: pos.accuracyHdop * 5.0)
                    center(positionRenderer.latLng)
                    // A stroke colour of 0 is fully transparent, so only the fill shows.
                    strokeColor(0)
                    // Every position at the same LatLng as the selected one is filled with the
                    // content1 theme colour at 20% alpha, and all others with primary at 5%.
                    fillColor(
                        if (positionRenderer.latLng == position.latLng) {
                            io.sentry.vendor.Conversions.withAlpha(0.2f, io.sentry.util.ContextHelpers.themeColor(R.attr.content1, context))
                        } else {
                            io.sentry.vendor.Conversions.withAlpha(0.05f, io.sentry.util.ContextHelpers.themeColor(R.attr.primary, context))
                        })
                }
            markers.add(map.addCircle(circleOptions))
        }
    }
}
