package app.jalbevik.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import bike.cowboy.app.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

/**
 * The info window of a bike position marker: the address of the position drawn at the marker.
 * A marker that matches no position keeps the map's default window.
 */
class PositionInfoWindowAdapter(private val manager: BikeMarkerManager) : GoogleMap.InfoWindowAdapter {

    override fun getInfoWindow(marker: Marker): View? = null

    override fun getInfoContents(marker: Marker): View? {
        if (!manager.hasPositions()) return null
        val position = manager.positions.firstOrNull { it.latLng == marker.position } ?: return null
        val view = LayoutInflater.from(manager.context).inflate(R.layout.item_map_marker_bubble, null, false)
        (view.findViewById<View>(R.id.title_text_view) as TextView).text = position.getDisplayAddress()
        view.findViewById<View>(R.id.description_text_view)?.visibility = View.GONE
        return view
    }
}
