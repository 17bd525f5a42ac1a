/*
 * Models a crash event with a countdown window, an optional position, reaction, crash type and
 * alert flag, and carries it across a Parcel. remainingSeconds measures the time left until endsAt
 * against the current clock. Each nullable field is parceled as a presence int, 0 for null or 1
 * followed by the value, and createFromParcel reads them back in the same order.
 */
package app.safety

import android.os.Parcel
import android.os.Parcelable
import bike.cowboy.business.models.Position
import datastore.toEpochMillis
import java.time.ZonedDateTime

class Crash2(
    val startedAt: ZonedDateTime,
    val endsAt: ZonedDateTime,
    val position: Position?,
    val reaction: Reaction?,
    val crashType: CrashStatus?,
    val willAlertContacts: Boolean?
) : Parcelable {

    // Seconds left until endsAt, never negative
    fun remainingSeconds(): Int {
        // Dividing as a double before toInt truncates toward zero; 2500 ms left gives 2, and -3000
        // ms gives -3, which max clamps to 0.
        val endMillis = endsAt.toEpochMillis().toDouble()
        return Math.max(
            ((endMillis - ZonedDateTime.now().toEpochMillis()) / 1000).toInt(),
            0
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Crash2) return false

        if (startedAt != other.startedAt) return false
        if (endsAt != other.endsAt) return false
        if (position != other.position) return false
        // Reaction and crash type are compared by reference, unlike the other fields, which use
        // equals.
        if (reaction !== other.reaction) return false
        if (crashType !== other.crashType) return false
        if (willAlertContacts != other.willAlertContacts) return false

        return true
    }

    override fun hashCode(): Int {
        var result = startedAt.hashCode()
        result = 31 * result + endsAt.hashCode()
        // Null fields add 0 to the hash.
        result = 31 * result + (position?.hashCode() ?: 0)
        result = 31 * result + (reaction?.hashCode() ?: 0)
        result = 31 * result + (crashType?.hashCode() ?: 0)
        result = 31 * result + (willAlertContacts?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Crash(startedAt=$startedAt, endsAt=$endsAt, position=$position, reaction=$reaction, crashType=$crashType, willAlertContacts=$willAlertContacts)"
    }

    override fun writeToParcel(parcel: Parcel, ix: Int) {
        // Both timestamps go through Java serialization and are read back first and second.
        parcel.writeSerializable(startedAt)
        parcel.writeSerializable(endsAt)

        if (position == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Position's own writeToParcel follows its flag, and Position.CREATOR reads it back.
            position.writeToParcel(parcel, ix)
        }

        if (reaction == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            reaction.writeToParcel(parcel, ix)
        }

        if (crashType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            crashType.writeToParcel(parcel, ix)
        }

        if (willAlertContacts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean takes two ints: null writes 0, true writes 1 then 1, and false writes 1
            // then 0.
            parcel.writeInt(if (willAlertContacts) 1 else 0)
        }

    }

    companion object CREATOR : Parcelable.Creator<Crash2> {
        override fun createFromParcel(parcel: Parcel): Crash2 {
            return Crash2(
                parcel.readSerializable() as ZonedDateTime,
                parcel.readSerializable() as ZonedDateTime,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    Position.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    Reaction.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    CrashStatus.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Any nonzero stored value reads back as true.
                    parcel.readInt() != 0
                }
            )
        }

        override fun newArray(size: Int): Array<Crash2?> {
            return arrayOfNulls(size)
        }
    }
}
