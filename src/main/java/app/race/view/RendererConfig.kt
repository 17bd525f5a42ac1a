package app.race.view

import bike.cowboy.api.models.connected_ride.Race

/**
 * What a race shows of its opponent: the name, the avatar and the initials that stand in for a
 * missing avatar.
 */
data class RendererConfig(val race: Race) {
    val opponentName: String? = race.opponent.nickname
    val initials: String = race.opponent.nickname?.take(1)?.uppercase().orEmpty()
    val avatarUrl: String? = race.opponent.avatarUrl
}
