/*
 * A function object whose kind picks the result: kind 0 casts its argument to a number and returns
 * false, and any other kind returns the coordinates of the Position in a pair's first slot.
 */
package app.care.servicelist

import bike.cowboy.business.models.Position

class CoordinatesSelector(private val kind: Int) : (Any?) -> Any? {
    companion object {
        val falseFilter: CoordinatesSelector = CoordinatesSelector(0)

        val coordinatesGetter: CoordinatesSelector = CoordinatesSelector(1)

    }
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Matches no position
                (p1 as Number).toInt()
                false
            }
            else -> {
                // A null first element gives null here rather than an exception.
                val position = (p1 as Pair<*, *>).first as Position?
                position?.coordinates
            }
        }
    }
}
