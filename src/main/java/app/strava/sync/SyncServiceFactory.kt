/*
 * Lazy initializer that wraps the fragment's healthService argument in an IntegrationLabel;
 * reading it forces the fragment's args.
 */
package app.strava.sync

import bike.cowboy.app.features.integration.sync.IntegrationLabel

class SyncServiceFactory(val fragment: StravaSyncFragment) : () -> IntegrationLabel {
    override fun invoke(): IntegrationLabel {
        return IntegrationLabel(fragment.args.healthService)
    }
}
