/*
 * Wraps a SmartCard in a CompanionCard and adds no behaviour of its own.
 */
package app.ui.holders

import app.garsavik.CompanionCard
import app.mellebex.Card as SmartCard

class CardViewHolder(card: SmartCard) : CompanionCard(card)
