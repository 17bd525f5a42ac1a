/*
 * Pairs a challenge state with an enabled flag in one immutable value.
 */
package app.solneZo

import challengestate.ChallengeState

class ChallengeStateHolder(
    val challengeState: ChallengeState,
    val enabled: Boolean,
) {
}
