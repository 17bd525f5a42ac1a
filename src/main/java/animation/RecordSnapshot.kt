/*
 * Copies a personal record's title and message into name and code.
 */
package animation

import app.trip.TripPersonalRecord

class RecordSnapshot(record: TripPersonalRecord) {
    val name: String = record.title
    val code: String = record.message
}
