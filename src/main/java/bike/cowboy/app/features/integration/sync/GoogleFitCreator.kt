package bike.cowboy.app.features.integration.sync

import android.os.Parcel
import android.os.Parcelable

/**
 * Rebuilds GoogleFit from a parcel by reading past its one int and returning the same singleton
 * object.
 */
class GoogleFitCreator : Parcelable.Creator<GoogleFit> {

    override fun createFromParcel(parcel: Parcel): GoogleFit {
        parcel.readInt()
        return GoogleFit
    }

    override fun newArray(size: Int): Array<GoogleFit?> {
        return arrayOfNulls(size)
    }
}
