package bike.cowboy.app.features.integration.sync

import android.os.Parcel
import android.os.Parcelable

/**
 * Rebuilds Strava from a parcel by reading past its one int and returning the same singleton
 * object.
 */
class StravaCreator : Parcelable.Creator<Strava> {

    override fun createFromParcel(parcel: Parcel): Strava {
        parcel.readInt()
        return Strava
    }

    override fun newArray(size: Int): Array<Strava?> {
        return arrayOfNulls(size)
    }
}
