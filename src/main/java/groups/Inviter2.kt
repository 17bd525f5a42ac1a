/*
 * Wraps an inviter's name as a Parcelable, which Group2 nests behind a presence flag; with a
 * single string field, the write and read order is trivial.
 */
package groups

import android.os.Parcel
import android.os.Parcelable

data class Inviter2(
        val name: String
    ) : Parcelable {

    /**
     * A null name in the parcel fails the non-null assertion with NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    // Reports the model under the name "Inviter"
    override fun toString(): String {
        return "Inviter(name=$name)"
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Inviter2> = InviterCreator()
    }

    class InviterCreator : Parcelable.Creator<Inviter2> {
        override fun createFromParcel(parcel: Parcel): Inviter2 {
            return Inviter2(parcel)
        }

        override fun newArray(size: Int): Array<Inviter2?> {
            return arrayOfNulls(size)
        }
    }
}
