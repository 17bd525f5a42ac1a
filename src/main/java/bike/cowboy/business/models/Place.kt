/*
 * Represents a place where every field is optional, so Moshi can build it from JSON through a
 * generated adapter and Android can pass it in a Parcel. writeToParcel writes the fields in a
 * fixed order, and PlaceCreator, exposed as CREATOR, reads them back in that same order, so the
 * two must change together. The Int, Coordinates and PlaceType fields are written after a presence
 * flag, while the strings and the date are written directly.
 */
package bike.cowboy.business.models

import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.integrations.PlaceType
import java.time.ZonedDateTime

@Keep
@JsonClass(generateAdapter = true)
data class Place(
    val id: Int? = null,
    val placeId: String? = null,
    val name: String? = null,
    val address: String? = null,
    val fullAddress: String? = null,
    val coordinates: Coordinates? = null,
    val userLabel: String? = null,
    val distanceInMeters: Int? = null,
    val type: PlaceType? = null,
    val lastNavigatedAt: ZonedDateTime? = null,
    val streetNumber: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        dest.writeInt(id?.let { 1 } ?: 0)
        id?.let { dest.writeInt(it) }
        dest.writeString(placeId)
        dest.writeString(name)
        dest.writeString(address)
        dest.writeString(fullAddress)
        dest.writeInt(coordinates?.let { 1 } ?: 0)
        coordinates?.writeToParcel(dest, flags)
        dest.writeString(userLabel)
        dest.writeInt(distanceInMeters?.let { 1 } ?: 0)
        distanceInMeters?.let { dest.writeInt(it) }
        dest.writeInt(type?.let { 1 } ?: 0)
        // The type is stored by its name and read back with PlaceType.valueOf, so a flag of 1
        // followed by a name with no matching constant throws on read.
        type?.let { dest.writeString(type.name) }
        // No flag is needed here because writeSerializable accepts null and readSerializable gives
        // it back, hence the ZonedDateTime? cast.
        dest.writeSerializable(lastNavigatedAt)
        dest.writeString(streetNumber)
    }

    class PlaceCreator : Parcelable.Creator<Place> {
        override fun createFromParcel(source: Parcel): Place {
            // Kotlin evaluates the arguments from left to right, so each read takes the next value
            // written. For example, an id flag of 0 skips the id read, and the next readString
            // returns placeId.
            return Place(
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt().takeIf { it != 0 }
                    ?.let { Coordinates.CREATOR.createFromParcel(source) },
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readInt().takeIf { it != 0 }
                    ?.let { PlaceType.valueOf(source.readString()!!) },
                source.readSerializable() as ZonedDateTime?,
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<Place?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Place> = PlaceCreator()
    }
}
