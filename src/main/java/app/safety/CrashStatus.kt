package app.safety

import android.os.Parcel
import android.os.Parcelable

/**
 * The crash's type as the server names it; it travels in a Parcel as its constant's name.
 */
enum class CrashStatus : Parcelable {
    ONGOING;

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = CrashTypeCreator()
    }
}
