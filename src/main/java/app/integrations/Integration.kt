/*
 * Holds an optional Strava state and a nullable Google Fit sync flag.
 */
package app.integrations

data class Integration(
    val strava: Strava?,
    val isGoogleFitSynced: Boolean?
)
