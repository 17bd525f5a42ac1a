/*
 * Tip for the companion, with an optional icon plus icon text and a card type string.
 */
package app.mellebex

data class Tip(
    val text: String,
    val icon: String?,
    val iconText: String,
    val cardType: String
)
