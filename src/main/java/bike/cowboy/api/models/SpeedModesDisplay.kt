/*
 * Carries the same pair of integers as SpeedModes, a required default and an optional offroad,
 * under the same JSON keys. It is passed as a Parcel whose write and read sides must match in
 * field order.
 */
package bike.cowboy.api.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SpeedModesDisplay(
    @Json(name = "default")
    val default: Int,

    @Json(name = "offroad")
    val offroad: Int?
): Serializable, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.default)
        // A 0 flag stands for a missing offroad, and a 1 flag is followed by the value. For
        // example, default 3 and offroad 7 give the ints 3, 1, 7.
        if (this.offroad == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.offroad)
        }
    }

    class Creator : Parcelable.Creator<SpeedModesDisplay> {
        override fun createFromParcel(source: Parcel): SpeedModesDisplay {
            return SpeedModesDisplay(
                source.readInt(),
                if (source.readInt() == 0) null else source.readInt()
            )
        }

        override fun newArray(size: Int): Array<SpeedModesDisplay?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpeedModesDisplay> = Creator()
    }
}
