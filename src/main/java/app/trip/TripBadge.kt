/*
 * Holds one trip badge for display (counts, texts, media links, leaderboard group and background
 * styling) and flattens it to a Parcel and back. Unlike Trip2, TripBike and Reaction it implements
 * only Parcelable. Both directions must list the fields in identical order.
 */
package app.trip

import android.os.Parcel
import android.os.Parcelable
import bike.cowboy.api.models.trips.Badge
import bike.cowboy.api.reponses.TripMilestone
import java.time.ZonedDateTime

data class TripBadge(
    val id: Int,
    val name: String,
    val count: Int,
    val type: Badge.Type,
    val description: String,
    val summary: String?,
    val achievementDate: ZonedDateTime?,
    val videoUrl: String?,
    val imageUrl: String?,
    val groupImageUrl: String?,
    val groupId: Int?,
    val backgroundColor: String,
    val backgroundTheme: TripMilestone.Theme,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String =
        "Badge(id=$id, name=$name, count=$count, type=$type, description=$description, summary=$summary, " +
            "achievementDate=$achievementDate, videoUrl=$videoUrl, imageUrl=$imageUrl, " +
            "groupImageUrl=$groupImageUrl, groupId=$groupId, backgroundColor=$backgroundColor, " +
            "backgroundTheme=$backgroundTheme)"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(id)
            writeString(name)
            writeInt(count)
            // type and backgroundTheme are written by enum name and restored with valueOf, which
            // throws if the name is unknown.
            writeString(type.name)
            writeString(description)
            writeString(summary)
            // achievementDate may be null and goes through Java serialization as a ZonedDateTime.
            writeSerializable(achievementDate)
            writeString(videoUrl)
            writeString(imageUrl)
            writeString(groupImageUrl)
            // 0 marks a missing value, 1 is followed by the value
            if (groupId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(groupId)
            }
            writeString(backgroundColor)
            writeString(backgroundTheme.name)
        }
    }

    companion object CREATOR : Parcelable.Creator<TripBadge> {
        /**
         * Reads mirror writeToParcel; name, description and backgroundColor are non-null, so !!
         * throws if a null string arrives in their slot.
         */
        override fun createFromParcel(parcel: Parcel): TripBadge =
            TripBadge(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                Badge.Type.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readSerializable() as ZonedDateTime?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                TripMilestone.Theme.valueOf(parcel.readString()!!),
            )

        override fun newArray(size: Int): Array<TripBadge?> = arrayOfNulls(size)
    }
}
