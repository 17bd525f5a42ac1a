package bike.cowboy.app.features.map

/**
 * Reacts to the navigation view model's arrival flag: arriving at the final destination ends the
 * trip. The false that ending the trip posts back is ignored.
 */
class ArrivalHandler(private val fragment: MapFragment) : (Boolean) -> Unit {
    override fun invoke(arrived: Boolean) {
        if (arrived) {
            fragment.routingViewModel.endTrip(true)
        }
    }
}
