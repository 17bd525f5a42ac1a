/*
 * Lets a trip's figures travel either as Serializable or as a Parcel. writeToParcel and
 * CREATOR.createFromParcel walk the seven fields in the same order: averageSpeed, maxSpeed,
 * movingTimeInSecs, elevationGain, averagePower, userPower, motorPower. A change to one must be
 * made to the other, or every later field is read from the wrong place.
 */
package app.trip

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * A trip's measured figures. Each is nullable and parcelled after an int flag: 0 absent, 1 present.
 */
data class TripStats(
    val averageSpeed: Float?,
    val maxSpeed: Float?,
    val movingTimeInSecs: Int?,
    val elevationGain: Float?,
    val averagePower: Float?,
    val userPower: Float?,
    val motorPower: Float?,
) : Serializable, Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeNullableFloat(averageSpeed)
            writeNullableFloat(maxSpeed)
            // The Int field gets the same inline flag as the floats, and createFromParcel reads it
            // inline in the same position.
            if (movingTimeInSecs == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(movingTimeInSecs)
            }
            writeNullableFloat(elevationGain)
            writeNullableFloat(averagePower)
            writeNullableFloat(userPower)
            writeNullableFloat(motorPower)
        }
    }

    private fun Parcel.writeNullableFloat(value: Float?) {
        if (value == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeFloat(value)
        }
    }

    companion object CREATOR : Parcelable.Creator<TripStats> {
        /**
         * Any flag other than 0 means a float follows. A null wrote only its flag, so after
         * reading 0 the next read is already the following field's flag; for example, a null
         * maxSpeed takes one int and 12.5 takes an int then a float.
         */
        private fun Parcel.readNullableFloat(): Float? = if (readInt() == 0) null else readFloat()

        override fun createFromParcel(parcel: Parcel): TripStats = TripStats(
            parcel.readNullableFloat(),
            parcel.readNullableFloat(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readNullableFloat(),
            parcel.readNullableFloat(),
            parcel.readNullableFloat(),
            parcel.readNullableFloat(),
        )

        override fun newArray(size: Int): Array<TripStats?> = arrayOfNulls(size)
    }
}
