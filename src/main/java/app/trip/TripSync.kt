/*
 * Records whether a Strava upload was triggered. The activity id defaults to null.
 */
package app.trip

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TripSync(
    val stravaUploadTriggered: Boolean,
    val stravaActivityId: Long? = null
) : Serializable, Parcelable
