/*
 * Describes one weekday: its number, its current-day and open flags, its translated long and short
 * names, and an optional list of opening periods, each period being a list of strings. The Parcel
 * constructor mirrors writeToParcel field by field. The nullable period list uses an extra
 * presence int so that null and empty lists stay distinct.
 */
package app.repair.data

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class OpeningHoursDay(
    val dayNumber: Int,
    val isCurrentDay: Boolean,
    val isOpenToday: Boolean,
    val isOpenAllDay: Boolean,
    val translatedDayName: String,
    val translatedDayShortName: String,
    val openingPeriods: List<List<String>>?
) : Parcelable , Serializable {
    constructor(parcel: Parcel) : this(
        dayNumber = parcel.readInt(),
        isCurrentDay = parcel.readInt() != 0,
        isOpenToday = parcel.readInt() != 0,
        isOpenAllDay = parcel.readInt() != 0,
        translatedDayName = parcel.readString()!!,
        translatedDayShortName = parcel.readString()!!,
        openingPeriods = if (parcel.readInt() != 0) MutableList(parcel.readInt()) {
            // createStringArrayList reads one inner list as writeStringList stored it: its own
            // length followed by its strings.
            parcel.createStringArrayList()!!
        } else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(dayNumber)
        parcel.writeInt(if (isCurrentDay) 1 else 0)
        parcel.writeInt(if (isOpenToday) 1 else 0)
        parcel.writeInt(if (isOpenAllDay) 1 else 0)
        parcel.writeString(translatedDayName)
        parcel.writeString(translatedDayShortName)
        // For example, two periods write 1, then 2, then two string lists; null writes only 0; an
        // empty list writes 1, then 0.
        if (openingPeriods != null) {
            parcel.writeInt(1)
            parcel.writeInt(openingPeriods.size)
            openingPeriods.forEach { parcel.writeStringList(it) }
        } else parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpeningHoursDay> = object : Parcelable.Creator<OpeningHoursDay> {
            override fun createFromParcel(parcel: Parcel): OpeningHoursDay = OpeningHoursDay(parcel)
            override fun newArray(size: Int): Array<OpeningHoursDay?> = arrayOfNulls(size)
        }
    }
}
