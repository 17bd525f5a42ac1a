/*
 * Carries two boolean flags and ten ConnectedRideStatus values. Moshi builds them from JSON
 * through a generated adapter, and they travel between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order. Enums
 * travel as their constant names and booleans as 0 or 1 ints.
 */
package bike.cowboy.business.models

import com.squareup.moshi.JsonClass

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.integrations.ConnectedRideStatus

@JsonClass(generateAdapter=true)
@Keep
data class AvailableFeatures(
        val hasPhoneCharger: Boolean,
        val theftAlerts: ConnectedRideStatus,
	val autoUnlock: ConnectedRideStatus,
        val crashDetection: ConnectedRideStatus,
        val dravaRen: ConnectedRideStatus,
	val dorleNex: ConnectedRideStatus,
        val tripAnalysis: ConnectedRideStatus,
        val safetyAlerts: ConnectedRideStatus,
        val strava: ConnectedRideStatus,
        val watchApp: ConnectedRideStatus,
        val connectedRide: ConnectedRideStatus,
	val hasCowboyConnect: Boolean
	): Parcelable {


	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Writes twelve values in declaration order. A new field must be written at the same position
	 * createFromParcel reads it, or every later read is shifted.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.let {
			it.writeInt(if (hasPhoneCharger) 1 else 0)
			// Stores the constant's name, which ConnectedRideStatus.valueOf maps back when the
			// parcel is read.
			it.writeString(theftAlerts.name)
			it.writeString(autoUnlock.name)
			it.writeString(crashDetection.name)
			it.writeString(dravaRen.name)
			it.writeString(dorleNex.name)
			it.writeString(tripAnalysis.name)
			it.writeString(safetyAlerts.name)
			it.writeString(strava.name)
			it.writeString(watchApp.name)
			it.writeString(connectedRide.name)
			it.writeInt(if (hasCowboyConnect) 1 else 0)
		}
	}

	companion object CREATOR: Parcelable.Creator<AvailableFeatures> {
		override fun createFromParcel(parcel: Parcel): AvailableFeatures {
			parcel.let {
				val hasPhoneCharger = it.readInt()
				// The `!!` turns a null string into a NullPointerException instead of a partly
				// built object.
				val theftAlerts = it.readString()!!
				val autoUnlock = it.readString()!!
				val crashDetection = it.readString()!!
				val dravaRen = it.readString()!!
				val dorleNex = it.readString()!!
				val tripAnalysis = it.readString()!!
				val safetyAlerts = it.readString()!!
				val strava = it.readString()!!
				val watchApp = it.readString()!!
				val connectedRide = it.readString()!!
				val hasCowboyConnect = it.readInt()

				return AvailableFeatures(
					if (hasPhoneCharger == 0) false else true,
					ConnectedRideStatus.valueOf(theftAlerts),
					ConnectedRideStatus.valueOf(autoUnlock),
					ConnectedRideStatus.valueOf(crashDetection),
					ConnectedRideStatus.valueOf(dravaRen),
					ConnectedRideStatus.valueOf(dorleNex),
					ConnectedRideStatus.valueOf(tripAnalysis),
					ConnectedRideStatus.valueOf(safetyAlerts),
					ConnectedRideStatus.valueOf(strava),
					ConnectedRideStatus.valueOf(watchApp),
					ConnectedRideStatus.valueOf(connectedRide),
					if (hasCowboyConnect == 0) false else true
				)
			}
		}

		override fun newArray(size: Int): Array<AvailableFeatures?> {
			return arrayOfNulls(size)
		}
	}
}
