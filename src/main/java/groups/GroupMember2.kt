/*
 * Holds a group member's uid, username, avatar and join date, and parcels them in declaration
 * order; CREATOR rebuilds instances for the platform.
 */
package groups

import android.os.Parcel
import android.os.Parcelable
import java.time.ZonedDateTime

data class GroupMember2(
        val uid: String? = null,
        val username: String,
        val avatarUrl: String? = null,
        val joinedDate: ZonedDateTime? = null
    ) : Parcelable {

    /**
     * Only username is required; the other strings may be null, and the nullable cast keeps a null
     * result from readSerializable for an absent joinedDate.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readSerializable() as ZonedDateTime?
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(uid)
            writeString(username)
            writeString(avatarUrl)
            // Passing a null joinedDate here writes a null marker that the constructor reads back
            // as null.
            writeSerializable(joinedDate)
        }
    }

    // Reports the model under the name "GroupMember"
    override fun toString(): String {
        return "GroupMember(uid=$uid, username=$username, avatarUrl=$avatarUrl, joinedDate=$joinedDate)"
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<GroupMember2> = GroupMemberCreator()
    }

    class GroupMemberCreator : Parcelable.Creator<GroupMember2> {
        override fun createFromParcel(parcel: Parcel): GroupMember2 {
            return GroupMember2(parcel)
        }

        override fun newArray(size: Int): Array<GroupMember2?> {
            return arrayOfNulls(size)
        }
    }
}
