/*
 * Holds a card's binding, plus the map renderer once its map is ready.
 */
package app.trips4

import app.ui.binding.DetailBinding2
import app.ui.kit.Coordinator
import tripdetails.TripMapRenderer

class TripMapViewHolder(val binding: DetailBinding2) : Coordinator {
    var mapController: TripMapRenderer? = null
}
