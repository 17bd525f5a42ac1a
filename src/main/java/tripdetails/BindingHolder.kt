package tripdetails

import app.ui.binding.TripDetailsBinding

/**
 * Plain holder for a TripDetailsBinding that adds no behaviour of its own.
 */
class BindingHolder(val binding: TripDetailsBinding)
