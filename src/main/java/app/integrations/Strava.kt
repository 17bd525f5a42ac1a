/*
 * Two nullable flags for Strava sync and authorization, each of which may be null.
 */
package app.integrations

data class Strava(
    val isStravaSynced: Boolean?,
    val isStravaAuthorized: Boolean?
)
