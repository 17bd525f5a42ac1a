/*
 * Parcelable title-and-message pair, with Parcel code generated by @Parcelize.
 */
package app.trip

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TripPersonalRecord(
    val title: String,
    val message: String
) : Parcelable
