/*
 * Orders day sections newest first by comparing the second argument's date against the first's.
 */
package app.trips4

import app.trips4.DaySectionRenderer

internal object TripKeyComparator : Function2<DaySectionRenderer, DaySectionRenderer, Int> {
    override fun invoke(
        p1: DaySectionRenderer,
        p2: DaySectionRenderer,
    ): Int {
        return p2.date.compareTo(p1.date)
    }
}
