package app.returns.ui

import app.ui.binding.ReturnItemBinding
import app.ui.kit.Coordinator

/**
 * Keeps one row's ReturnItemBinding so that bindContent can reach its views.
 */
class ReturnItemCoordinator(val binding: ReturnItemBinding) : Coordinator
