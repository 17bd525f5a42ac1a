/*
 * Holds one titled price line and parcels it as two strings, title then price, which
 * createFromParcel reads back in the same order.
 */
package app.repair.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Data container for a line with a title and a price.
 */
data class ServiceLine(val title: String, val price: String) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(destination: Parcel, flags: Int) {
    with(destination) {
      writeString(title)
      writeString(price)
    }
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<ServiceLine> = object : Parcelable.Creator<ServiceLine> {
      override fun createFromParcel(source: Parcel): ServiceLine {
        // Both reads use !!, so a parcel that holds null strings makes this throw
        // NullPointerException.
        return ServiceLine(
          source.readString()!!,
          source.readString()!!
        )
      }

      override fun newArray(size: Int): Array<ServiceLine?> {
        return Array(size) { null }
      }
    }
  }

}
