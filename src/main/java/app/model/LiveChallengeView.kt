/*
 * Describes a live challenge: a required game plus nullable numeric settings.
 */
package app.model

data class LiveChallengeView(
    val game: Game,
    val level: Int?,
    val targetValue: Int?,
    val timeout: Int?,
    val targetDuration: Int?,
    val opponentRaceId: Int?
)
