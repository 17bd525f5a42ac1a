/*
 * Reads back the one int that DismissedState writes and returns the singleton, so identity checks
 * still hold after parcelling.
 */
package app.help

import android.os.Parcel
import android.os.Parcelable

class DismissedStateCreator : Parcelable.Creator<DismissedState> {
	override fun createFromParcel(inp: Parcel): DismissedState {
		inp.readInt()
		return DismissedState
	}
	override fun newArray(i: Int): Array<DismissedState?> {
		return arrayOfNulls(i)
	}
}
