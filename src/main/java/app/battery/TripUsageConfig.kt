/*
 * Carries the Application and build variant used by trip usage code.
 */
package app.battery

import android.app.Application
import app.bootstrap.BuildVariant

class TripUsageConfig(
    val application: Application,
    val buildVariant: BuildVariant,
) {
    companion object {
        const val DEFAULT_VERSION = 0
    }
}
