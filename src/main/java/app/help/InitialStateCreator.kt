/*
 * Reads back the one int that InitialState writes and returns the singleton, so identity checks
 * still hold after parcelling.
 */
package app.help

import android.os.Parcel
import android.os.Parcelable

class InitialStateCreator : Parcelable.Creator<InitialState> {
	override fun createFromParcel(inp: Parcel): InitialState {
		inp.readInt()
		return InitialState
	}

	override fun newArray(i: Int): Array<InitialState?> {
		return arrayOfNulls(i)
	}
}
