/*
 * Holds a required integer default and an optional offroad value, read from the JSON keys default
 * and offroad and passed as a Parcel. writeToParcel and Creator.createFromParcel must keep the
 * same order.
 */
package bike.cowboy.api.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SpeedModes(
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
        // offroad is prefixed by a presence flag. Null writes only 0, while 5 writes 1 then 5, so
        // the reader consumes one or two ints after default.
        if (this.offroad == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.offroad)
        }
    }

    class Creator : Parcelable.Creator<SpeedModes> {
        override fun createFromParcel(source: Parcel): SpeedModes {
            return SpeedModes(
                source.readInt(),
                if (source.readInt() == 0) null else source.readInt()
            )
        }

        override fun newArray(size: Int): Array<SpeedModes?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpeedModes> = Creator()
    }
}
