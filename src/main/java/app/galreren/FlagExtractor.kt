/*
 * Reads a RideState's isPro flag, and one shared instance is kept in the companion object.
 */
package app.galreren

import ridestate.RideState

internal class FlagExtractor : (RideState) -> Boolean {
    override fun invoke(value: RideState): Boolean {
        return value.isPro
    }

    companion object {
        val instance = FlagExtractor()
    }
}
