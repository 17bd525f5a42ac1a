/*
 * Flattens a Reaction into display values: viewer name, quantity as text, symbol.
 */
package app.reactions

import app.trip.Reaction

class ReactionItem(reaction: Reaction) {
    val title = reaction.viewerName
    val count = reaction.quantity.toString()
    val emoji = reaction.symbol
}
