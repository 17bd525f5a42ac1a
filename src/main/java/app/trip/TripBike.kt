/*
 * Pairs an optional bike nickname with its Model and writes both into a Parcel.
 */
package app.trip

import android.os.Parcel
import android.os.Parcelable
import bike.cowboy.business.models.Model
import java.io.Serializable

data class TripBike(
    val nickname: String?,
    val model: Model,
) : Serializable, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(nickname)
            // Model writes straight after the nickname with no presence marker, so
            // createFromParcel must call Model.CREATOR right after reading the nickname.
            model.writeToParcel(this, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<TripBike> {
        override fun createFromParcel(parcel: Parcel): TripBike = TripBike(
            parcel.readString(),
            Model.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<TripBike?> = arrayOfNulls(size)
    }
}
