/*
 * A singleton integration choice that parcels as one int marker, which GoogleFitCreator reads
 * back.
 */
package bike.cowboy.app.features.integration.sync

import android.os.Parcel
import android.os.Parcelable

object GoogleFit : IntegrationActivity.Args.Integration() {

    @JvmField
    val CREATOR: Parcelable.Creator<GoogleFit> = GoogleFitCreator()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
