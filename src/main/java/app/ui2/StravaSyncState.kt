package app.ui2

import java.io.Serializable

/**
 * A trip's Strava sync as its button shows it: [triggered] once the upload was asked for, and the
 * Strava activity once it exists.
 */
data class StravaSyncState(
    val triggered: Boolean,
    val activityId: Long?,
) : Serializable {
    /** The upload was asked for, so the trip is not offered for sync again. */
    val connected: Boolean get() = triggered

    /** The activity's page on Strava, once the activity exists. */
    val link: String? get() = activityId?.let { "https://www.strava.com/activities/$it" }

    val hasLink: Boolean get() = link != null
}
