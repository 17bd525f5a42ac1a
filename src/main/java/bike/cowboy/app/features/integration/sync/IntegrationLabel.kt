/*
 * Maps an integration to its display name, loaded from string resources through the app-wide
 * context in AppHolder.
 */
package bike.cowboy.app.features.integration.sync

import bike.cowboy.app.R
import app.core2.AppHolder

class IntegrationLabel(val integration: IntegrationActivity.Args.Integration) {

    fun label(): String = AppHolder.context.getString(
        when (integration) {
            Strava -> R.string.strava
            GoogleFit -> R.string.google_fit
        }
    )
}
