/*
 * Wraps a card as a CompanionCard with no added behaviour.
 */
package app.weather.forecast

import app.garsavik.CompanionCard
import app.mellebex.Card as SmartCard

class WeatherCardItem(card: SmartCard) : CompanionCard(card)
