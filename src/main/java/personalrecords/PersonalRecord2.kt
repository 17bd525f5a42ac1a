/*
 * Copies the fields that a record card shows from a trip record and notes whether the record
 * carries extra data.
 */
package personalrecords

class PersonalRecord(personalRecord: app.trip.PersonalRecord2) {
    val title: String = personalRecord.title
    val value: String = personalRecord.value
    val tripId: Long? = personalRecord.tripId
    val note: String? = personalRecord.actionText
    val hasNote: Boolean = personalRecord.data != null
    val date: String? = personalRecord.footnote
}
