/*
 * Contract for a live challenge screen: a Challenge is set on it, and its state can be read and
 * replaced.
 */
package app.solneZo

import android.view.View

import bike.cowboy.api.models.connected_ride.Challenge

import challengestate.ChallengeState

interface ChallengeView {
    val challengeType: Challenge.Type
    val challengeTimeoutInMillis: Long?
    val view: View
    val level: Int
    fun setChallenge(challenge: Challenge)
    var challengeState: ChallengeState
}
