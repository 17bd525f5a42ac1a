package app.trips4

import app.trips4.DaySectionRenderer as ChatType

internal object TripKeyComparator : Function2<ChatType, ChatType, Int> {
    override fun invoke(
        p1: ChatType,
        p2: ChatType,
    ): Int {
        // The arguments are swapped, so keys sort with the newest date first.
        return p2.date.compareTo(p1.date)
    }
}
