/*
 * Wraps a two-text binding so it can serve as a Coordinator.
 */
package animation

import app.ui.binding.TwoTextBinding
import app.ui.kit.Coordinator

class BindingHolder(val binding: TwoTextBinding) : Coordinator
