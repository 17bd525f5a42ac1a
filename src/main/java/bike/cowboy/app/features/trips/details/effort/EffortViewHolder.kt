/*
 * Wraps an EffortBinding as a Coordinator, exposing it internally.
 */
package bike.cowboy.app.features.trips.details.effort

import app.ui.binding.EffortBinding
import app.ui.kit.Coordinator

class EffortViewHolder(internal val binding: EffortBinding) : Coordinator
