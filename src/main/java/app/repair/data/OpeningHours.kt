/*
 * Holds a place's open-all-time, open-now and closing-soon flags, a status text, status colors and
 * a per-day schedule, and converts them to and from an Android Parcel. The Parcel constructor must
 * read fields in exactly the order writeToParcel writes them. Colors and days are nested inline
 * through their own CREATOR, so no class name is stored for them.
 */
package app.repair.data

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class OpeningHours(
    val isOpenAllTime: Boolean,
    val isOpenNow: Boolean,
    val isClosingSoon: Boolean,
    val translatedOpeningStatus: String,
    val colors: OpeningHoursColors,
    val days: List<OpeningHoursDay>
) : Parcelable , Serializable {
    /**
     * Booleans come back as nonzero ints, and the day count is read first so MutableList knows how
     * many day records to consume.
     */
    constructor(parcel: Parcel) : this(
        isOpenAllTime = parcel.readInt() != 0,
        isOpenNow = parcel.readInt() != 0,
        isClosingSoon = parcel.readInt() != 0,
        translatedOpeningStatus = parcel.readString()!!,
        colors = OpeningHoursColors.CREATOR.createFromParcel(parcel),
        days = MutableList(parcel.readInt()) { OpeningHoursDay.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isOpenAllTime) 1 else 0)
        parcel.writeInt(if (isOpenNow) 1 else 0)
        parcel.writeInt(if (isClosingSoon) 1 else 0)
        parcel.writeString(translatedOpeningStatus)
        colors.writeToParcel(parcel, flags)
        parcel.writeInt(days.size)
        days.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpeningHours> = object : Parcelable.Creator<OpeningHours> {
            override fun createFromParcel(parcel: Parcel): OpeningHours = OpeningHours(parcel)
            override fun newArray(size: Int): Array<OpeningHours?> = arrayOfNulls(size)
        }
    }
}
