package app.ui.holders

import app.garsavik.CompanionCard
import app.mellebex.SmartCard

/**
 * Declares no members; all behaviour comes from CompanionCard.
 */
class CardViewHolder(card: SmartCard) : CompanionCard(card)
