/*
 * Holds one product variant's code, market, colour, colour hex, optional features and grade, read
 * from JSON by the listed field names and passed between Android components as a Parcel.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order: four
 * strings, then a presence flag with the features, then grade.
 */
package bike.cowboy.api.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Sku(
    @Json(name = "code")
    val code: String,

    @Json(name = "market")
    val market: String?,

    @Json(name = "color")
    val color: String?,

    @Json(name = "color_hex")
    val colorHex: String?,

    @Json(name = "features")
    val features: Features?,

    @Json(name = "grade")
    val grade: String?

): Serializable, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.code)
        dest.writeString(this.market)
        dest.writeString(this.color)
        dest.writeString(this.colorHex)
        // A 0/1 flag marks whether features follows, so the reader knows whether to call
        // Features.CREATOR. For example, null writes only 0, while a present value writes 1 and
        // then the features' own fields.
        if (this.features == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.features.writeToParcel(dest, flags)
        }
        dest.writeString(this.grade)
    }

    class Creator : Parcelable.Creator<Sku> {
        override fun createFromParcel(source: Parcel): Sku {
            return Sku(
                source.readString()!!,
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else Features.CREATOR.createFromParcel(source),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<Sku?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Sku> = Creator()
    }
}
