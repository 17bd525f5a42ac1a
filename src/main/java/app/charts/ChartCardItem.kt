/*
 * CompanionCard that wraps the given card, imported under the SmartCard alias.
 */
package app.charts

import app.garsavik.CompanionCard
import app.mellebex.Card as SmartCard

class ChartCardItem(card: SmartCard) :
    CompanionCard(
        card = card,
    )
