/*
 * A singleton HelpAction that parcels as a single int marker, 1, and InitialStateCreator restores
 * the same object.
 */
package app.help

import android.os.Parcel
import android.os.Parcelable

object InitialState : HelpFragment.Companion.HelpAction() {
	@JvmField
	val CREATOR: Parcelable.Creator<app.help.InitialState> = InitialStateCreator()

	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(1)
	}
}
