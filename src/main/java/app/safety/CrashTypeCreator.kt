/*
 * Rebuilds a CrashStatus by reading one string from the parcel and passing it to
 * CrashStatus.valueOf; a null string throws at the non-null assertion.
 */
package app.safety

import android.os.Parcel
import android.os.Parcelable

class CrashTypeCreator : Parcelable.Creator<CrashStatus> {
    override fun createFromParcel(parcel: Parcel): CrashStatus {
        return CrashStatus.valueOf(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<CrashStatus?> {
        return arrayOfNulls(size)
    }
}
