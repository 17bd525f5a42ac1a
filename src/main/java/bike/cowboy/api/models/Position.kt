/*
 * Holds one timestamped location of the bike and carries it in two ways. Moshi maps it to and from
 * JSON through the names in the @Json annotations. Android's Parcelable path writes it field by
 * field in writeToParcel and rebuilds it in Creator.createFromParcel. The two parcel methods must
 * keep the same order and types, because a Parcel stores values without names.
 */
package bike.cowboy.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable
import java.time.ZonedDateTime

/**
 * A [Position] is a single data point representing the bike's location at a point in time
 */
@JsonClass(generateAdapter = true)
data class Position(
    @Json(name = "latitude") val latitude: Double,
    @Json(name = "longitude") val longitude: Double,
    @Json(name = "accuracy") val accuracyHdop: Float,
    @Json(name = "address") val address: String?,
    @Json(name = "received_at") val receivedAt: ZonedDateTime,
    @Json(name = "created_at") val createdAt: ZonedDateTime,
    @Json(name = "adjusted_accuracy") val adjustedAccuracyInMeters: Float?,
) : Serializable, Parcelable {
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeDouble(this@Position.latitude)
            writeDouble(this@Position.longitude)
            writeFloat(this@Position.accuracyHdop)
            writeString(this@Position.address)
            // Both timestamps go through Java serialization, and createFromParcel casts them back
            // to ZonedDateTime, so both sides must keep this order.
            writeSerializable(this@Position.receivedAt)
            writeSerializable(this@Position.createdAt)
            // Presence flag followed by the value when it is not null
            val adjustedAccuracyInMeters = this@Position.adjustedAccuracyInMeters
            if (adjustedAccuracyInMeters == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(adjustedAccuracyInMeters)
            }
        }
    }

    class Creator : Parcelable.Creator<Position> {
        /**
         * Reads values in exactly the order writeToParcel wrote them. The int flag decides the
         * nullable accuracy: 0 gives null, and 1 means a float follows.
         */
        override fun createFromParcel(parcel: Parcel): Position = with(parcel) {
            Position(
                latitude = readDouble(),
                longitude = readDouble(),
                accuracyHdop = readFloat(),
                address = readString(),
                receivedAt = readSerializable() as ZonedDateTime,
                createdAt = readSerializable() as ZonedDateTime,
                adjustedAccuracyInMeters = if (readInt() == 0) null else readFloat(),
            )
        }

        override fun newArray(size: Int): Array<Position?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Position> = Creator()
    }
}
