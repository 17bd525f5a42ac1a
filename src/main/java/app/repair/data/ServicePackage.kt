/*
 * Holds the display and booking data for one service package and writes it to a Parcel and back.
 * The parcel carries no field names, so writeToParcel and createFromParcel must visit the
 * properties in the same order. Optional strings go through writeString, which accepts null. The
 * TextLink disclaimer goes through writeParcelable, and the steps are written as a count followed
 * by each step inline.
 */
package app.repair.data

import android.os.Parcel
import android.os.Parcelable
import bike.cowboy.api.models.cms.TextLink
import repair.ServiceStep as ServiceStep2

/**
 * Data container for information about a service package.
 */
data class ServicePackage(
  val type: String,
  val title: String,
  val available: Boolean,
  val descriptionLong: String,
  val descriptionShort: String,
  val thumbnailImageUrl: String,
  val bannerImageUrl: String,
  val included: List<String>,
  val buttonText: String,
  val isIncludedInSubscription: Boolean,
  val whoIsItForTitle: String?,
  val whoIsItForDescription: String?,
  val serviceFee: String,
  val travelFee: String,
  val travelFeeDisclaimer: TextLink?,
  val serviceSteps: List<ServiceStep2>,
  val hasDirectBooking: Boolean,
  val hasAppointment: Boolean
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(destination: Parcel, flags: Int) {
    with(destination) {
      writeString(type)
      writeString(title)
      writeInt(if (available) 1 else 0)
      writeString(descriptionLong)
      writeString(descriptionShort)
      writeString(thumbnailImageUrl)
      writeString(bannerImageUrl)
      // writeStringList pairs with createStringArrayList on the read side, which rebuilds the list
      // as an ArrayList.
      writeStringList(included)
      writeString(buttonText)
      writeInt(if (isIncludedInSubscription) 1 else 0)
      // These two strings may be null. The reader passes them to the constructor without !!, so a
      // null survives the round trip.
      writeString(whoIsItForTitle)
      writeString(whoIsItForDescription)
      writeString(serviceFee)
      writeString(travelFee)
      // writeParcelable records the object's class name before its content, so reading it back
      // needs a class loader. A null disclaimer is written as null and read back as null.
      writeParcelable(travelFeeDisclaimer, flags)
      // The step count is written first so the reader knows how many inline steps follow. For
      // example, a 3 here means three ServiceStep2.CREATOR reads happen before hasDirectBooking.
      writeInt(serviceSteps.size)
      serviceSteps.forEach { it.writeToParcel(destination, flags) }
      writeInt(if (hasDirectBooking) 1 else 0)
      writeInt(if (hasAppointment) 1 else 0)
    }
  }

  companion object {

    @JvmField val CREATOR: Parcelable.Creator<ServicePackage> = object : Parcelable.Creator<ServicePackage> {
      override fun createFromParcel(source: Parcel): ServicePackage {
        // Values are read into locals in write order and then passed to the constructor, where the
        // non-null properties are checked with !!.
        val type = source.readString()
        val title = source.readString()
        val available = source.readInt() != 0
        val descriptionLong = source.readString()
        val descriptionShort = source.readString()
        val thumbnailImageUrl = source.readString()
        val bannerImageUrl = source.readString()
        val included = source.createStringArrayList()
        val buttonText = source.readString()
        val isIncludedInSubscription = source.readInt() != 0
        val whoIsItForTitle = source.readString()
        val whoIsItForDescription = source.readString()
        val serviceFee = source.readString()
        val travelFee = source.readString()
        val travelFeeDisclaimer = source.readParcelable<TextLink>(ServicePackage::class.java.classLoader)
        val servicesSize = source.readInt()
        // The list is presized to the stored count, and the loop then consumes exactly that many
        // steps from the parcel.
        val services = ArrayList<ServiceStep2>(servicesSize)
        for (i in 0 until servicesSize) {
          services += ServiceStep2.CREATOR.createFromParcel(source)
        }
        val hasDirectBooking = source.readInt() != 0
        val hasAppointment = source.readInt() != 0
        return ServicePackage(
          type!!,
          title!!,
          available,
          descriptionLong!!,
          descriptionShort!!,
          thumbnailImageUrl!!,
          bannerImageUrl!!,
          included!!,
          buttonText!!,
          isIncludedInSubscription,
          whoIsItForTitle,
          whoIsItForDescription,
          serviceFee!!,
          travelFee!!,
          travelFeeDisclaimer,
          services,
          hasDirectBooking,
          hasAppointment
        )
      }

      override fun newArray(size: Int): Array<ServicePackage?> {
        return Array(size) { null }
      }
    }

  }
}
