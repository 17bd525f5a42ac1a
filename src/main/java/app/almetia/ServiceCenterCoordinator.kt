package app.almetia

import app.ui.binding.ItemServiceCenterBinding
import app.ui.kit.Coordinator as BindingFactory

/**
 * Keeps the card binding so bindContent can reach its views after creation.
 */
class ServiceCenterCoordinator(val binding: ItemServiceCenterBinding) : BindingFactory
