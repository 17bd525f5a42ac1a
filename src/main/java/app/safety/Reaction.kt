package app.safety

import android.os.Parcel
import android.os.Parcelable

/**
 * The rider's answer to a crash alert as the server names it: "ok" from the slide to confirm, or
 * a CrashSeverity's reaction. It travels in a Parcel as its constant's name.
 */
enum class Reaction : Parcelable {
    OK,
    NO_CRASH,
    MINOR_CRASH,
    MAJOR_CRASH;

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = ReactionCreator()
    }
}
