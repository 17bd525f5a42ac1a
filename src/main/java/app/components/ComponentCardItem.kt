/*
 * A companion card built from a card, adding no behaviour of its own.
 */
package app.components

import app.garsavik.CompanionCard
import app.mellebex.Card as SmartCard

class ComponentCardItem(card: SmartCard) : CompanionCard(card) {

}
