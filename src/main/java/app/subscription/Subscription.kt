/*
 * Writes a subscription to a Parcel and rebuilds it, including its dates, nested renewal,
 * contract, plan and status. The nullable id, renewal, contract and status each get a 0/1 presence
 * flag first. The dates and strings rely on the Parcel's own null handling. The creator reads in
 * the same order as writeToParcel, so reordering or adding a field means changing both.
 */
package app.subscription

import android.os.Parcel
import android.os.Parcelable
import app.plan.Plan2
import java.time.ZonedDateTime

data class Subscription(
    val id: Int?,
    val activatedAt: ZonedDateTime?,
    val purchasedAt: ZonedDateTime?,
    val expiresAt: ZonedDateTime?,
    val nextRenewalAt: ZonedDateTime?,
    val cowboyProductPageUrl: String?,
    val renewal: Renewal?,
    val contract: Contract?,
    val plan: Plan2,
    val status: SubscriptionStatus?,
    val translatedStatus: String?,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flag lets a null id be told apart from a real id such as 0.
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }

        // ZonedDateTime is Serializable, so each date, null included, goes through Java
        // serialization.
        out.writeSerializable(activatedAt)
        out.writeSerializable(purchasedAt)
        out.writeSerializable(expiresAt)
        out.writeSerializable(nextRenewalAt)
        out.writeString(cowboyProductPageUrl)

        if (renewal == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            renewal.writeToParcel(out, flags)
        }

        if (contract == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            contract.writeToParcel(out, flags)
        }

        // The plan has no presence flag because the field is non-null.
        plan.writeToParcel(out, flags)

        if (status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(status.name)
        }

        out.writeString(translatedStatus)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Subscription> = SubscriptionCreator()
    }

    class SubscriptionCreator : Parcelable.Creator<Subscription> {
        override fun createFromParcel(parcel: Parcel): Subscription {
            return Subscription(
                id = if (parcel.readInt() == 0) null else parcel.readInt(),
                activatedAt = parcel.readSerializable() as ZonedDateTime?,
                purchasedAt = parcel.readSerializable() as ZonedDateTime?,
                expiresAt = parcel.readSerializable() as ZonedDateTime?,
                nextRenewalAt = parcel.readSerializable() as ZonedDateTime?,
                cowboyProductPageUrl = parcel.readString(),
                renewal = if (parcel.readInt() == 0) null else Renewal.CREATOR.createFromParcel(parcel),
                contract = if (parcel.readInt() == 0) null else Contract.CREATOR.createFromParcel(parcel),
                plan = Plan2.CREATOR.createFromParcel(parcel),
                status = if (parcel.readInt() == 0) {
                    null
                } else {
                    // valueOf throws if the stored name matches no SubscriptionStatus constant.
                    SubscriptionStatus.valueOf(parcel.readString()!!)
                },
                translatedStatus = parcel.readString(),
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Subscription>(size)
    }
}
