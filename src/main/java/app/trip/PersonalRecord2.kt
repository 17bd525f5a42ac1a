/*
 * Holds one personal record: a title, its display value, and an optional trip id, raw number,
 * action text and footnote.
 */
package app.trip

data class PersonalRecord2(
    val title: String,
    val value: String,
    val tripId: Long?,
    val data: Double?,
    val actionText: String?,
    val footnote: String?,
) {
    override fun toString(): String =
        "PersonalRecord(title=$title, value=$value, tripId=$tripId, data=$data, actionText=$actionText, " +
            "footnote=$footnote)"
}
