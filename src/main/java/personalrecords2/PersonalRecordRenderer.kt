/*
 * Chooses which side of a UserRecord a card shows. With isPrimary it shows only me; otherwise it
 * shows other first and me second. Both records are built lazily on first read.
 */
package personalrecords2

import personalrecords.PersonalRecord
import app.integrations.UserProfile3.UserRecord

class PersonalRecordRenderer(
    record: UserRecord,
    val isPrimary: Boolean
) {
    val primaryValue = lazy { if (isPrimary) PersonalRecord(record.me) else PersonalRecord(record.other) }
    val secondaryValue = lazy { if (isPrimary) null else PersonalRecord(record.me) }
    val hasSubtitle = if (isPrimary) record.me.actionText != null else record.other.actionText != null
    val isHighlighted = record.winner
}
