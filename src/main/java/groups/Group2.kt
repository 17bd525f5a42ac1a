/*
 * Carries a group's details, including its creator, top and random members, optional inviter and
 * chat platform, across Android Parcels. Nested Competitor2, GroupMember2 and Inviter2 objects are
 * written inline by their own writeToParcel and read back through their CREATORs. The parcel is
 * therefore one flat stream whose field order must match exactly between writeToParcel and the
 * Parcel constructor. Each nullable nested object, the nullable list and the chat type are
 * preceded by an int flag of 0 (absent) or 1 (present).
 */
package groups

import android.os.Parcel
import android.os.Parcelable
import java.time.ZonedDateTime

data class Group2(
    val id: Int,
    val isCowboyDefined: Boolean,
    val name: String,
    val description: String?,
    val creationDateTime: ZonedDateTime,
    val creatorNickname: String,
    val creator: GroupMember2?,
    val imageUrl: String?,
    val coverUrl: String?,
    val memberCount: Int,
    val isMember: Boolean,
    val isPublic: Boolean,
    val topMembers: List<Competitor2>?,
    val randomMembers: List<GroupMember2>,
    val inviter: Inviter2? = null,
    val isCountry: Boolean,
    val isOwner: Boolean,
    val chatType: GroupPlatform?,
    val chatUrl: String?
) : Parcelable {

    /**
     * Consumes the stream in the same order writeToParcel produced it; a mismatch in order or in
     * any flag shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readSerializable() as ZonedDateTime,
        parcel.readString()!!,
        parcel.readInt().let {
            // Flag 0 means no creator was written; otherwise the member's fields follow directly.
            if (it == 0) null else
                GroupMember2.CREATOR.createFromParcel(parcel)
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt().let {
            // When present, topMembers uses two ints: the flag, then the count; e.g. two
            // competitors read as 1, 2, then two Competitor2 records. A 0 flag yields null rather
            // than an empty list.
            if (it == 0) null else {
                // A set flag is followed by the list size
                val count = parcel.readInt()
                ArrayList<Competitor2>(count).apply {
                    repeat(count) {
                        add(Competitor2.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        },
        parcel.readInt().let { count ->

            ArrayList<GroupMember2>(count).apply {
                // randomMembers is non-null, so only a count is read, with no presence flag; a
                // count of 0 yields an empty list.
                repeat(count) {
                    add(GroupMember2.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readInt().let {
            if (it == 0) null else
                Inviter2.CREATOR.createFromParcel(parcel)

        },
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt().let {
            // The enum travels by its name, so valueOf throws IllegalArgumentException if the name
            // matches no GroupPlatform constant.
            if (it == 0) null else
                GroupPlatform.valueOf(parcel.readString()!!)

        },
        parcel.readString()
    )




    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(id)
            writeInt(if (isCowboyDefined) 1 else 0)
            writeString(name)
            writeString(description)
            // creationDateTime goes through Java serialization, and the constructor casts
            // readSerializable back to ZonedDateTime.
            writeSerializable(creationDateTime)
            writeString(creatorNickname)
            if (creator == null) {
                writeInt(0)
            } else {
                writeInt(1)
                creator.writeToParcel(out, flags)
            }
            writeString(imageUrl)
            writeString(coverUrl)
            writeInt(memberCount)
            writeInt(if (isMember) 1 else 0)
            writeInt(if (isPublic) 1 else 0)
            if (topMembers == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(topMembers.size)
                topMembers.forEach {
                    it.writeToParcel(out, flags)
                }
            }
            writeInt(randomMembers.size)
            randomMembers.forEach {
                it.writeToParcel(out, flags)
            }
            if (inviter == null) {
                writeInt(0)
            } else {
                writeInt(1)
                inviter!!.writeToParcel(out, flags)
            }
            writeInt(if (isCountry) 1 else 0)
            writeInt(if (isOwner) 1 else 0)
            // Writes flag 1 plus the enum name when chatType is set, else only 0; the let block
            // returns Unit, which is non-null, so the elvis branch runs only for a null chatType.
            chatType?.let {
                writeInt(1)
                writeString(chatType.name)
            } ?: writeInt(0)
            writeString(chatUrl)
        }
    }

    // Reports the model under the name "Group"
    override fun toString(): String {
        return "Group(id=$id, isCowboyDefined=$isCowboyDefined, name=$name, description=$description, " +
            "creationDateTime=$creationDateTime, creatorNickname=$creatorNickname, creator=$creator, " +
            "imageUrl=$imageUrl, coverUrl=$coverUrl, memberCount=$memberCount, isMember=$isMember, " +
            "isPublic=$isPublic, topMembers=$topMembers, randomMembers=$randomMembers, inviter=$inviter, " +
            "isCountry=$isCountry, isOwner=$isOwner, chatType=$chatType, chatUrl=$chatUrl)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Group2> = GroupCreator()
    }

    class GroupCreator : Parcelable.Creator<Group2> {
        override fun createFromParcel(parcel: Parcel): Group2 {
            return Group2(parcel)
        }

        override fun newArray(size: Int): Array<Group2?> {
            return arrayOfNulls(size)
        }
    }
}
