/*
 * Holds the day header row's binding and adds no behavior.
 */
package app.ui.header

import app.ui.binding.InflatedTwoTextBinding
import app.ui.kit.Coordinator

class HeaderCoordinator(val binding: InflatedTwoTextBinding) : Coordinator {
}
