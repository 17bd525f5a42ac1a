/*
 * Companion screen data: an id, an optional tip and its list of cards.
 */
package app.mellebex

data class SmartCompanion(
    val id: Int,
    val tip: Tip?,
    val cards: List<Card>,
)
