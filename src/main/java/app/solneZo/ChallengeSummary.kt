/*
 * Carries the outcome of a finished challenge to the result display and derives flags from its
 * type and result.
 */
package app.solneZo

import bike.cowboy.api.models.connected_ride.Challenge

class ChallengeSummary(
    val challengeType: Challenge.Type,
    val passed: Boolean,
    val level: Int?,
    val value: Int,
    val seconds: Int
) {
    val emojis = listOf(
        "\ud83e\udd2d", "\ud83d\ude35",
        "\ud83e\udd75"
    )
   /**
    * Only failed challenges that are not races show a countdown.
    */
   val showCountdown = !passed && challengeType != Challenge.Type.RACE

    val isRace = challengeType == Challenge.Type.RACE

}
