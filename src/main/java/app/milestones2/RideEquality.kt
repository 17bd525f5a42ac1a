package app.milestones2

import app.dashboard7.Dashboard

/**
 * Only these four fields are compared, so rides differing elsewhere count as equal.
 */
internal object RideEquality : (Dashboard, Dashboard) -> Boolean {
    /**
     * Return true if these two rides should be considered equals, false otherwise.
     */
    override fun invoke(p: Dashboard, c: Dashboard): Boolean =
        p.distanceInMeters == c.distanceInMeters
            && p.movingTimeInSecs == c.movingTimeInSecs
            && p.getNormalizedEnergy() == c.getNormalizedEnergy()
            && p.speedInKmh == c.speedInKmh
}
