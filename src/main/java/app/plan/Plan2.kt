/*
 * Parcels a plan with an optional period, two optional URLs and an embedded Description.
 * writeToParcel and PlanCreator must use the same field order. Both end with the Description's
 * fields, read through Description.CREATOR. toString prints every field under the label Plan.
 */
package app.plan

import android.os.Parcel
import android.os.Parcelable

data class Plan2(
    val name: String,
    val type: String,
    val price: Float,
    val currency: String,
    val period: Int?,
    val purchaseLink: String,
    val infoUrl: String?,
    val generalConditionsUrl: String?,
    val description: Description
) : Parcelable {

    override fun toString(): String =
        "Plan(name=" + name + ", type=" + type + ", price=" + price + ", currency=" + currency +
            ", period=" + period + ", purchaseLink=" + purchaseLink + ", infoUrl=" + infoUrl +
            ", generalConditionsUrl=" + generalConditionsUrl + ", description=" + description + ")"

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) = with(out) {
        writeString(name)
        writeString(type)
        writeFloat(price)
        writeString(currency)
        // The nullable period is written as a flag and then the value: null writes only 0, and a
        // period of 12 writes 1 and then 12. The creator reads the flag first and reads a second
        // Int only when the flag is non-zero.
        if (period == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(period)
        }
        writeString(purchaseLink)
        // Both URLs may be null, and writeString accepts null. The creator reads them back with
        // readString and no !!, so a null comes back as null.
        writeString(infoUrl)
        writeString(generalConditionsUrl)
        description.writeToParcel(out, flags)
    }

    override fun describeContents(): Int = 0

    class PlanCreator : Parcelable.Creator<Plan2> {
        override fun createFromParcel(parcel: Parcel): Plan2 {
            return Plan2(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                Description.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Plan2?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Plan2> = PlanCreator()
    }
}
