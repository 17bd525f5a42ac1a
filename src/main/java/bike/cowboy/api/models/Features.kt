/*
 * Models a bike's feature set, which is read from JSON by Moshi and passed between Android
 * components as a Parcelable. writeToParcel writes the fields in a fixed order.
 * Creator.createFromParcel reads them back in that same order and hands the nested speed objects
 * to their own CREATOR and writeToParcel.
 */
package bike.cowboy.api.models

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable
import java.util.ArrayList

@JsonClass(generateAdapter = true)
data class Features(
    @Json(name = "has_wireless_charger") val phoneCharger: Boolean,
    @Json(name = "battery_autonomy") val batteryAutonomyInKm: Int,
    @Json(name = "throttle_off_voltage") val throttleOffVoltage: Float,
    @Json(name = "modbus_devices") val modbusDevices: List<Int>,
    @Json(name = "available_speeds") val speedModes: SpeedModes,
    @Json(name = "displayed_speeds") val speedModesDisplay: SpeedModesDisplay,
    @Json(name = "battery_leds") val batteryLeds: Int
) : Serializable, Parcelable {
  companion object {
    @JvmField val CREATOR: Parcelable.Creator<Features> = Creator()
  }

  class Creator : Parcelable.Creator<Features> {
    override fun createFromParcel(parcel: Parcel) = Features(
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readFloat(),
        ArrayList<Int>().apply {
          // The list is preceded by its length, written in writeToParcel; for example [3, 7] is
          // stored as 2, 3, 7.
          repeat(parcel.readInt()) {
            add(parcel.readInt())
          }
        },
        SpeedModes.CREATOR.createFromParcel(parcel),
        SpeedModesDisplay.CREATOR.createFromParcel(parcel),
        parcel.readInt()
    )

    override fun newArray(size: Int) = arrayOfNulls<Features>(size)
  }

  override fun describeContents(): Int = 0
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Parcel has no plain boolean slot here, so true is written as 1 and false as 0; reading
    // treats any non-zero int as true.
    parcel.writeInt(if (phoneCharger) 1 else 0)
    parcel.writeInt(batteryAutonomyInKm)
    parcel.writeFloat(throttleOffVoltage)
    parcel.writeInt(modbusDevices.size)
    for (item in modbusDevices) {
      parcel.writeInt(item)
    }
    // These nested writes must stay in the same order as the SpeedModes and SpeedModesDisplay
    // reads in createFromParcel, or every later field shifts.
    speedModes.writeToParcel(parcel, flags)
    speedModesDisplay.writeToParcel(parcel, flags)
    parcel.writeInt(batteryLeds)
  }
}
