/*
 * Holds a trip details view binding as one passable value.
 */
package tripdetails

import bike.cowboy.app.databinding.CbyFragmentTripsDetailsBinding as TripDetailsBinding

class BindingHolder(val binding: TripDetailsBinding)
