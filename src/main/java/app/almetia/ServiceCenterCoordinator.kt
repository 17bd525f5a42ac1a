/*
 * Holds the item binding that bindContent reads its views from.
 */
package app.almetia

import app.ui.binding.ItemServiceCenterBinding
import app.ui.kit.Coordinator

class ServiceCenterCoordinator(val binding: ItemServiceCenterBinding) : Coordinator
