/*
 * Builds an integration label from the fragment's integration argument, reading args only when
 * invoked.
 */
package app.strava

import bike.cowboy.app.features.integration.sync.IntegrationLabel
import kotlin.jvm.internal.Lambda

class StravaSyncFactory(val viewModel: StravaSyncFragment) : Lambda<IntegrationLabel>(0), () -> IntegrationLabel {

    override fun invoke(): IntegrationLabel {
        val args = viewModel.args
        return IntegrationLabel(
            args.integration
        )
    }
}
