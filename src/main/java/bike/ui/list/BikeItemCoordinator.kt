package bike.ui.list

import app.ui.binding.BikeItemBinding
import app.ui.kit.Coordinator

/** Coordinator for one bike row, holding its view binding. */
class BikeItemCoordinator(val binding: BikeItemBinding) : Coordinator
