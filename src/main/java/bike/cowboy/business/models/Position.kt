/*
 * Holds one timestamped position fix with its coordinates and accuracy figures, which can be read
 * from JSON through a Moshi-generated adapter and passed in a Parcel or as a Serializable.
 * writeToParcel writes the fields in declaration order, and PositionCreator, exposed as CREATOR,
 * reads them back in that exact order. Only adjustedAccuracyInMeters gets a presence flag, because
 * writeString already carries a null address.
 */
package bike.cowboy.business.models

import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.io.Serializable
import java.time.ZonedDateTime

@Keep
@JsonClass(generateAdapter = true)
data class Position(
    val createdAt: ZonedDateTime,
    val receivedAt: ZonedDateTime,
    val coordinates: Coordinates,
    val accuracyHdop: Float,
    val address: String?,
    val adjustedAccuracyInMeters: Float?
) : Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(createdAt)
        dest.writeSerializable(receivedAt)
        coordinates.writeToParcel(dest, flags)
        dest.writeFloat(accuracyHdop)
        dest.writeString(address)
        dest.writeInt(adjustedAccuracyInMeters?.let { 1 } ?: 0)
        adjustedAccuracyInMeters?.let { dest.writeFloat(it) }
    }

    class PositionCreator : Parcelable.Creator<Position> {
        override fun createFromParcel(source: Parcel): Position {
            // The two dates use non-null casts because writeToParcel always writes them, and a
            // null in either slot would make the cast throw.
            return Position(
                source.readSerializable() as ZonedDateTime,
                source.readSerializable() as ZonedDateTime,
                Coordinates.CREATOR.createFromParcel(source),
                source.readFloat(),
                source.readString(),
                source.readInt().takeIf { it != 0 }?.let { source.readFloat() }
            )
        }

        override fun newArray(size: Int): Array<Position?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Position> = PositionCreator()
    }
}
