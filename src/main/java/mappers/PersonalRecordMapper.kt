package mappers

import app.trip.PersonalRecord2
import bike.cowboy.api.models.trips.PersonalRecord

/**
 * A personal record from the API as the app keeps it.
 */
object PersonalRecordMapper {
    fun toRecord(record: PersonalRecord): PersonalRecord2 = PersonalRecord2(
        title = record.title,
        value = record.value,
        tripId = record.tripId,
        data = record.data,
        actionText = record.actionText,
        footnote = record.footnote,
    )
}
