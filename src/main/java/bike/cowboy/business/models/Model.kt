package bike.cowboy.business.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.io.Serializable

/**
 * The bike's model together with its sku: the sku code, market and colour come from the API sku.
 */
@Keep
data class Model(
    val name: String,
    val description: String,
    val sku: String,
    val market: String?,
    val color: String?,
    val colorHex: String?,
    val durationModifier: Double
) : Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Same order as createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(sku)
        dest.writeString(market)
        dest.writeString(color)
        dest.writeString(colorHex)
        dest.writeDouble(durationModifier)
    }

    class ModelCreator : Parcelable.Creator<Model> {
        override fun createFromParcel(source: Parcel): Model {
            return Model(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readDouble()
            )
        }

        override fun newArray(size: Int): Array<Model?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Model> = ModelCreator()
    }
}
