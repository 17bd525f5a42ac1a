/*
 * Holds the detail data for one service package and moves it through Android Parcels.
 * writeToParcel writes each property in declaration order, and CREATOR.createFromParcel reads them
 * back in exactly that order, so adding, removing or reordering a property means changing both
 * methods together. The nested ServicePackage and the optional CareBanner values are written
 * inline by their own writeToParcel with no type header, and they are read back through their
 * CREATOR objects.
 */
package app.repair.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Data container for the details of a service package.
 */
data class ServiceDetail(
  val infoTitle: String,
  val title: String,
  val infoDescription: String,
  val tellMoreDescription: String,
  val tellMoreUrl: String,
  val disclaimer: String,
  val notice: String,
  val rating: Double,
  val ratingDescription: String,
  val service: ServicePackage,
  val hasSubscription: Boolean,
  val purchaseBanner: CareBanner?,
  val addressNotCoveredBanner: CareBanner?,
  val hasUpcomingAvailability: Boolean
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(destination: Parcel, flags: Int) {
    with(destination) {
      writeString(infoTitle)
      writeString(title)
      writeString(infoDescription)
      writeString(tellMoreDescription)
      writeString(tellMoreUrl)
      writeString(disclaimer)
      writeString(notice)
      writeDouble(rating)
      writeString(ratingDescription)
      service.writeToParcel(destination, flags)
      // Booleans are stored as an Int, 1 for true and 0 for false, and the reader treats any
      // nonzero value as true.
      writeInt(if (hasSubscription) 1 else 0)
      // Each nullable banner starts with a presence flag: a lone 0 means null, and a 1 is followed
      // by the banner's own fields.
      if (purchaseBanner == null) {
        writeInt(0)
      } else {
        writeInt(1)
        purchaseBanner.writeToParcel(destination, flags)
      }
      if (addressNotCoveredBanner == null) {
        writeInt(0)
      } else {
        writeInt(1)
        addressNotCoveredBanner.writeToParcel(destination, flags)
      }
      writeInt(if (hasUpcomingAvailability) 1 else 0)
    }
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<ServiceDetail> = object : Parcelable.Creator<ServiceDetail> {
      override fun createFromParcel(source: Parcel): ServiceDetail {
        // Arguments are read in constructor parameter order, which matches the write order. Each
        // string read uses !!, so a stored null throws here.
        return ServiceDetail(
          source.readString()!!,
          source.readString()!!,
          source.readString()!!,
          source.readString()!!,
          source.readString()!!,
          source.readString()!!,
          source.readString()!!,
          source.readDouble(),
          source.readString()!!,
          ServicePackage.CREATOR.createFromParcel(source),
          source.readInt() != 0,
          if (source.readInt() == 0) null else CareBanner.CREATOR.createFromParcel(source),
          if (source.readInt() == 0) null else CareBanner.CREATOR.createFromParcel(source),
          source.readInt() != 0
        )
      }

      override fun newArray(size: Int): Array<ServiceDetail?> {
        return Array(size) { null }
      }
    }
  }

}
