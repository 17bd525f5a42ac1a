/*
 * Parcels a survey answer as an int rating followed by a comment string that may be null.
 */
package repair

import android.os.Parcel
import android.os.Parcelable

data class Survey(
    val rating: Int,
    val comment: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(rating)
        parcel.writeString(comment)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Survey> = SurveyCreator()
    }

    class SurveyCreator : Parcelable.Creator<Survey> {
        override fun createFromParcel(parcel: Parcel): Survey {
            // Positional arguments are read rating first, then comment, the same order
            // writeToParcel uses.
            return Survey(parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Survey?> {
            return arrayOfNulls(size)
        }
    }
}
