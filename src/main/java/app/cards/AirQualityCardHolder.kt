/*
 * Resolves the grade explanation for a card whose renderer must be a GradeCard, otherwise
 * construction throws ClassCastException.
 */
package app.cards

import app.garsavik.CompanionCard
import app.mellebex.GradeCard
import app.mellebex.Card as SmartCard
import bike.cowboy.app.features.map.airquality.ExplanationRenderer as GradeInfo

class AirQualityCardHolder(card: SmartCard) : CompanionCard(card) {

    val airQuality: GradeInfo = GradeInfo.forGrade((renderer as GradeCard).grade)
}
