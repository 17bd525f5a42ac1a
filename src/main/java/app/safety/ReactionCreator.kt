/*
 * Rebuilds a Reaction by reading one string from the parcel and passing it to Reaction.valueOf; a
 * null string throws at the assertion.
 */
package app.safety

import android.os.Parcel
import android.os.Parcelable

class ReactionCreator : Parcelable.Creator<Reaction> {
    override fun createFromParcel(parcel: Parcel): Reaction {
        return Reaction.valueOf(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<Reaction?> {
        return arrayOfNulls(size)
    }
}
