/*
 * Rx mapping function that turns badge data into BadgeItem lists, with `type` choosing the input
 * shape.
 */
package app.badges

import app.trip.BadgeCategory2 as BadgeCategory
import app.trip.TripBadge
import io.reactivex.rxjava3.functions.Function

class BadgeListMapper(val type: Int) : Function<Any, Any> {

    override fun apply(input: Any): Any {
        return when (type) {
            // Type 0 flattens the badges of all categories in order: categories [a, b] and [c]
            // give items a, b, c.
            0 -> (input as List<BadgeCategory>)
                .map { it.badges }
                .flatten()
                .map { BadgeItem(it) }

            else -> (input as List<TripBadge>).map { BadgeItem(it) }
        }
    }

    companion object {
        val TO_ITEMS = BadgeListMapper(0)
        val TO_ITEM_LIST = BadgeListMapper(1)
    }
}
