/*
 * Holds one competitor entry (a rider's uid, optional rank, distance and display details) and
 * flattens it into an Android Parcel and back. writeToParcel and the Parcel constructor must write
 * and read the same fields in the same order, and CREATOR is what the platform uses to rebuild
 * instances.
 */
package groups

import android.os.Parcel
import android.os.Parcelable

data class Competitor2(
    val uid: String,
    val rank: Int?,
    val distanceInKms: Double,
    val nickname: String?,
    val isPersonalProfile: Boolean,
    val avatar: String?,
    val countryFlagUrl: String?
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; uid is required, so a null
     * string here fails the non-null assertion with NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(uid)
            // A nullable Int has no direct Parcel form, so a 0/1 presence flag comes before the
            // value; e.g. rank 3 writes 1 then 3, while a null rank writes just 0.
            if (rank == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(rank)
            }
            writeDouble(distanceInKms)
            writeString(nickname)
            writeInt(if (isPersonalProfile) 1 else 0)
            writeString(avatar)
            writeString(countryFlagUrl)
        }
    }

    // Reports the model under the name "Competitor"
    override fun toString(): String {
        return "Competitor(uid=$uid, rank=$rank, distanceInKms=$distanceInKms, nickname=$nickname, " +
            "isPersonalProfile=$isPersonalProfile, avatar=$avatar, countryFlagUrl=$countryFlagUrl)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Competitor2> = CompetitorCreator()
    }

    class CompetitorCreator : Parcelable.Creator<Competitor2> {
        override fun createFromParcel(parcel: Parcel): Competitor2 {
            return Competitor2(parcel)
        }

        override fun newArray(size: Int): Array<Competitor2?> {
            return arrayOfNulls(size)
        }
    }
}
