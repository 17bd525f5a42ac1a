/*
 * Parcels the full service-screen model: headline texts, a list of ServicePackage entries, many
 * label and link strings, a rating, flags, two optional banners, an optional address and optional
 * coordinates. writeToParcel writes everything in one fixed sequence, and ServicesCreator reads
 * the same sequence back, so the two must change together. Nested objects are written inline
 * through their own writeToParcel rather than with a class name, and are read back through their
 * own CREATOR. Each nested type's reader must therefore consume exactly what its writer produced.
 */
package repair

import android.os.Parcel
import android.os.Parcelable
import app.repair.data.CareBanner
import app.repair.data.ServicePackage
import bike.cowboy.business.models.Coordinates

data class Services(
    val title: String,
    val description: String,
    val services: List<ServicePackage>,
    val infoTitle: String,
    val subtitle: String,
    val infoDescription: String,
    val actionTitle: String,
    val actionUrl: String,
    val disclaimer: String,
    val rating: Double,
    val ratingDescription: String,
    val notice: String,
    val purchaseTitle: String,
    val purchaseText: String,
    val purchaseUrl: String,
    val emptyServices: String,
    val emptyServicesTitle: String,
    val emptyServicesButton: String,
    val emptyServicesUrl: String,
    val hasSubscription: Boolean,
    val showService: Boolean,
    val purchaseBanner: CareBanner?,
    val addressNotCoveredBanner: CareBanner?,
    val address: String?,
    val coordinates: Coordinates?,
    val hasUpcomingAvailability: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        // The list is prefixed by its size so the reader knows how many ServicePackage records
        // follow. Two packages give 2 followed by both records, and an empty list gives only 0.
        parcel.writeInt(services.size)
        services.forEach { servicePackage ->
            servicePackage.writeToParcel(parcel, flags)
        }
        parcel.writeString(infoTitle)
        parcel.writeString(subtitle)
        parcel.writeString(infoDescription)
        parcel.writeString(actionTitle)
        parcel.writeString(actionUrl)
        parcel.writeString(disclaimer)
        parcel.writeDouble(rating)
        parcel.writeString(ratingDescription)
        parcel.writeString(notice)
        parcel.writeString(purchaseTitle)
        parcel.writeString(purchaseText)
        parcel.writeString(purchaseUrl)
        parcel.writeString(emptyServices)
        parcel.writeString(emptyServicesTitle)
        parcel.writeString(emptyServicesButton)
        parcel.writeString(emptyServicesUrl)
        // Booleans are stored as 1 or 0 ints, and the reader treats any non-zero value as true.
        parcel.writeInt(if (hasSubscription) 1 else 0)
        parcel.writeInt(if (showService) 1 else 0)
        // Each nullable nested object gets a presence int: a lone 0 for null, or 1 followed by the
        // object's own data.
        if (purchaseBanner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            purchaseBanner.writeToParcel(parcel, flags)
        }
        if (addressNotCoveredBanner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            addressNotCoveredBanner.writeToParcel(parcel, flags)
        }
        // writeString accepts null, so address needs no separate flag.
        parcel.writeString(address)
        if (coordinates == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            coordinates.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (hasUpcomingAvailability) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Services> = ServicesCreator()
    }

    class ServicesCreator : Parcelable.Creator<Services> {
        override fun createFromParcel(parcel: Parcel): Services {
            // title and description are read into locals first because the package list sits
            // between them and the remaining fields, in the same position writeToParcel put it.
            val title = parcel.readString()!!
            val description = parcel.readString()!!
            val count = parcel.readInt()
            // A negative count from a damaged parcel makes the ArrayList constructor throw
            // IllegalArgumentException, while zero builds an empty list.
            val services = ArrayList<ServicePackage>(count)
            repeat(count) { services.add(ServicePackage.CREATOR.createFromParcel(parcel)) }
            // Named arguments are evaluated in the order they are written, which is what makes
            // these reads follow the write order from infoTitle onward.
            return Services(
                title = title,
                description = description,
                services = services,
                infoTitle = parcel.readString()!!,
                subtitle = parcel.readString()!!,
                infoDescription = parcel.readString()!!,
                actionTitle = parcel.readString()!!,
                actionUrl = parcel.readString()!!,
                disclaimer = parcel.readString()!!,
                rating = parcel.readDouble(),
                ratingDescription = parcel.readString()!!,
                notice = parcel.readString()!!,
                purchaseTitle = parcel.readString()!!,
                purchaseText = parcel.readString()!!,
                purchaseUrl = parcel.readString()!!,
                emptyServices = parcel.readString()!!,
                emptyServicesTitle = parcel.readString()!!,
                emptyServicesButton = parcel.readString()!!,
                emptyServicesUrl = parcel.readString()!!,
                hasSubscription = parcel.readInt() != 0,
                showService = parcel.readInt() != 0,
                purchaseBanner = if (parcel.readInt() == 0) null else CareBanner.CREATOR.createFromParcel(parcel),
                addressNotCoveredBanner = if (parcel.readInt() == 0) null else CareBanner.CREATOR.createFromParcel(parcel),
                address = parcel.readString(),
                coordinates = if (parcel.readInt() == 0) null else Coordinates.CREATOR.createFromParcel(parcel),
                hasUpcomingAvailability = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Services?> {
            return arrayOfNulls(size)
        }
    }
}
