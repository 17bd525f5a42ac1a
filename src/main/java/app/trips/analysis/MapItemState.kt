/*
 * Holds the map bubble's binding, its map, the last label drawn and the marker, if one exists.
 */
package app.trips.analysis

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import app.ui.binding.BubbleBinding

class MapItemState(val binding: BubbleBinding, val map: GoogleMap) {
    var label: String? = null
    var overlay: Marker? = null
}
