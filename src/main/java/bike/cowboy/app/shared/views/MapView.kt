package bike.cowboy.app.shared.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.maps.GoogleMapOptions

/**
 * The small map of a card or list row: a Google map in lite mode (a still image of the map), which
 * needs only onCreate of the map view's lifecycle. Callers draw on it through [getMapView].
 */
class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val mapView = com.google.android.gms.maps.MapView(context, GoogleMapOptions().liteMode(true)).also {
        it.onCreate(null)
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun getMapView(): com.google.android.gms.maps.MapView = mapView
}
