/*
 * Immutable pairing of a Float stop value with a navigation Grade.
 */
package app.integrations

import bike.cowboy.business.navigation.Grade

data class Gradient2(
    val stop: Float,
    val grade: Grade,
)
