/*
 * Converts API results into view items for RxJava map calls. The constructor's number picks the
 * conversion, and the companion holds one shared instance for each number from 0 to 10.
 */
package app.group

import app.groups2.GroupInvite
import app.groups2.GroupRenderer
import groups.Group2
import groups.Invite2
import io.reactivex.rxjava3.functions.Function

/**
 * Maps API results to view items; [kind] selects the mapping.
 */
class ResultMapper(private val kind: Int) : Function<Any, Any> {

    companion object {
        val wrapEntry = ResultMapper(0)
        val wrapResult = ResultMapper(1)
        val wrapGroup = ResultMapper(2)
        val wrapEntryList = ResultMapper(3)
        val wrapEntryListB = ResultMapper(4)
        val wrapEntryListC = ResultMapper(5)
        val wrapEntryListD = ResultMapper(6)
        val wrapEntryAsItem = ResultMapper(7)
        val wrapEntryChecked = ResultMapper(8)
        val wrapEntryListChecked = ResultMapper(9)
        val wrapEntryListFallback = ResultMapper(10)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any): Any = when (kind) {
        0 -> GroupRenderer(input as Group2)
        1 -> GroupRenderer(input as Group2)
        2 -> GroupInvite(input as Invite2)
        3 -> {
            // The casts are unchecked. A non-list input fails here with ClassCastException, while
            // a wrong element fails only when it is read as Group2.
            val trips = input as List<Group2>
            trips.map { GroupRenderer(it) }
        }
        4 -> {
            val items = input as List<Group2>
            items.map { GroupRenderer(it) }
        }
        5 -> {
            val list = input as List<Group2>
            list.map { GroupRenderer(it) }
        }
        6 -> {
            val groups = input as List<Group2>
            groups.map { GroupRenderer(it) }
        }
        7 -> {
            // Wrap item in a singleton list.
            val group = input as Group2
            listOf(GroupRenderer(group))
        }
        8 -> GroupRenderer(input as Group2)
        9 -> (input as List<Group2>).map { GroupRenderer(it) }
        else -> {
            // Generic fallback - wrap entry.
            val group = input as Group2
            GroupRenderer(group)
        }
    }

}
