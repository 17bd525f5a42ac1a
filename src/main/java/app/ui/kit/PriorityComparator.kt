/*
 * Orders requests by descending priority.
 */
package app.ui.kit

/**
 * Orders [NotificationRequest2]s by descending priority.
 */
class PriorityComparator : (NotificationRequest2, NotificationRequest2) -> Int {
    /**
     * Priority 3 against 7 gives 7 - 3 = 4, putting the higher one first.
     */
    override fun invoke(request1: NotificationRequest2, request2: NotificationRequest2) =
        request2.priority - request1.priority

    companion object {
        val DESCENDING_PRIORITY: PriorityComparator = PriorityComparator()
    }
}
