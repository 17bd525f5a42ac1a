/*
 * Derives the race display values from a snapshot once, at construction: the remaining distance,
 * the gap to the opponent and which rider leads. The text values use the meters string from
 * AppHolder.context.
 */
package app.race.view

import app.core2.AppHolder
import bike.cowboy.app.R
import kotlin.math.abs

data class RaceRenderer(
    val timer: Int,
    val currentDistanceInMeters: Int,
    val speed: Int,
    val opponentDashboard: List<Int>,
    val targetDistanceInMeters: Double,
) {

    /**
     * The remaining distance is clamped at 0, so riding 1200 m of a 1000 m target gives 0.
     */
    val remainingDistanceInMeters: Double = (targetDistanceInMeters - currentDistanceInMeters).coerceAtLeast(0.0)
    val remainingDistanceText: String = "${remainingDistanceInMeters.toInt()} ${AppHolder.context.getString(R.string.meters)}"
    /**
     * timer indexes the opponent's per-step distances, capped at the last entry, so a timer of 10
     * with 5 entries reads index 4. An empty list or a negative timer gives an invalid index and
     * throws.
     */
    private val opponentDistanceInMeters = opponentDashboard[if (timer >= opponentDashboard.size - 1) opponentDashboard.size - 1 else timer]
    private val distanceDifference = currentDistanceInMeters - opponentDistanceInMeters
    val deltaText: String = "${abs(distanceDifference)} ${AppHolder.context.getString(R.string.meters)}"
    /**
     * The gap maps to the range -1 to 1 over ±25 m, so 10 m ahead gives 0.4 and 40 m behind gives
     * -1. deltaText drops the sign, so isAheadOfOpponent gives the direction, and a tie counts as
     * not ahead.
     */
    val deltaFraction: Float = (distanceDifference / 25f).coerceIn(-1f, 1f)
    val isFinished: Boolean = currentDistanceInMeters >= targetDistanceInMeters
    val isAheadOfOpponent: Boolean = currentDistanceInMeters > opponentDistanceInMeters

    companion object
}
