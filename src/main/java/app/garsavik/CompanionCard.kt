package app.garsavik

import app.mellebex.Card as SmartCard

/**
 * A card of the companion screen. [renderer] is the card's payload; each kind of card casts it to
 * the content it carries.
 */
open class CompanionCard(val card: SmartCard) {
    val renderer: Any? = card.payload
}
