/*
 * Holds a carousel card's CarouselItemBinding so that CarouselAdapterDelegate.bindContent can
 * reach its views.
 */
package app.lambda2

import app.ui.binding.CarouselItemBinding
import app.ui.kit.Coordinator

class ItemCoordinator(val binding: CarouselItemBinding) : Coordinator
