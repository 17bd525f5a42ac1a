/*
 * Coordinator for a SingleLayoutBinding item; it keeps no reference to the binding.
 */
package app.ui.coordinator

import app.ui.binding.SingleLayoutBinding
import app.ui.kit.Coordinator

class CoordinatorHolder(binding: SingleLayoutBinding) : Coordinator
