/*
 * Parcelable, Serializable holder for a top reaction and an optional reaction list.
 */
package app.trip

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TripShareSummary(
    val topReaction: Reaction?,
    val reactions: List<Reaction>?
) : Serializable, Parcelable
