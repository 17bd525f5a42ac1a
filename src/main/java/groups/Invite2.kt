/*
 * Wraps a single group invite URL so it can be passed in a Parcel; the constructor reads back the
 * one string that writeToParcel writes.
 */
package groups

import android.os.Parcel
import android.os.Parcelable

data class Invite2(
    val groupInviteUrl: String
) : Parcelable {

    /**
     * The URL is non-null, so reading a null string from the parcel throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(groupInviteUrl)
    }

    // Reports the model under the name "Invite"
    override fun toString(): String {
        return "Invite(groupInviteUrl=$groupInviteUrl)"
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Invite2> = InviteCreator()
    }

    class InviteCreator : Parcelable.Creator<Invite2> {
        override fun createFromParcel(parcel: Parcel): Invite2 {
            return Invite2(parcel)
        }

        override fun newArray(size: Int): Array<Invite2?> {
            return arrayOfNulls(size)
        }
    }
}
