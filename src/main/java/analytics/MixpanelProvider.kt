/*
 * Resolves MixpanelAPI from the Koin container on each invoke, and the shared instance serves as a
 * lazy initializer.
 */
package analytics

import com.mixpanel.android.mpmetrics.MixpanelAPI
import app.core2.AppHolder

class MixpanelProvider : () -> MixpanelAPI {
    companion object {
        val instance = MixpanelProvider()
    }

    override fun invoke(): MixpanelAPI {
        return AppHolder.koin.get()
    }
}
