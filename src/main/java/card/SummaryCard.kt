/*
 * Wraps a smart card as a companion card without adding any behavior.
 */
package card

import app.garsavik.CompanionCard
import app.mellebex.Card as SmartCard

class SummaryCard(card: SmartCard) :
    CompanionCard(card)
