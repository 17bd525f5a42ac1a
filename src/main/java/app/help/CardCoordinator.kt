/*
 * Holds a card's ItemCardBinding so CardItem can reach its views.
 */
package app.help

import app.ui.binding.ItemCardBinding
import app.ui.kit.Coordinator

class CardCoordinator(
    val binding: ItemCardBinding
) : Coordinator
