/*
 * Gathers a service center's name, certification flags, optional contact and address fields,
 * Coordinates and OpeningHours into one value; it is neither Parcelable nor Serializable.
 */
package app.repair.data

import bike.cowboy.business.models.Coordinates

data class ServiceCenter2(
    val name: String,
    val accessNotes: String?,
    val isCertifiedReseller: Boolean,
    val isCertifiedRepairCenter: Boolean,
    val phoneNumber: String?,
    val bookingUrl: String?,
    val websiteUrl: String?,
    val formattedAddress: String?,
    val city: String?,
    val coordinates: Coordinates,
    val openingPeriods: OpeningHours,
) {
    /**
     * Replaces the generated data class text with a concatenation of every property in declaration
     * order. Absent optional fields print as null, and each nested value uses its own toString.
     */
    override fun toString(): String =
        "ServiceCenter(name=" + name + ", accessNotes=" + accessNotes + ", isCertifiedReseller=" + isCertifiedReseller +
            ", isCertifiedRepairCenter=" + isCertifiedRepairCenter + ", phoneNumber=" + phoneNumber +
            ", bookingUrl=" + bookingUrl + ", websiteUrl=" + websiteUrl + ", formattedAddress=" + formattedAddress +
            ", city=" + city + ", coordinates=" + coordinates + ", openingPeriods=" + openingPeriods + ")"
}
