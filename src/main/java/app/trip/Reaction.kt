/*
 * Holds one reaction (its symbol, optional text and viewer name, and a count) and can travel as
 * Serializable or as a Parcel.
 */
package app.trip

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class Reaction(
    val symbol: String,
    val text: String?,
    val viewerName: String?,
    val quantity: Int,
) : Serializable, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(symbol)
            writeString(text)
            writeString(viewerName)
            writeInt(quantity)
        }
    }

    companion object CREATOR : Parcelable.Creator<Reaction> {
        /**
         * Reads fields in the order writeToParcel wrote them; symbol is non-null, so !! throws if
         * its slot holds a null string.
         */
        override fun createFromParcel(parcel: Parcel): Reaction = Reaction(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
        )

        override fun newArray(size: Int): Array<Reaction?> = arrayOfNulls(size)
    }
}
