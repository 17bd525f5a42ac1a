/*
 * Supplies the system companion device manager as one shared no-argument function usable with
 * lazy(); each call fetches the service from the app context.
 */
package app.settings.analytics

import android.companion.CompanionDeviceManager
import android.content.Context
import app.core2.AppHolder

class CompanionDeviceProvider private constructor() : Function0<CompanionDeviceManager> {
    override fun invoke(): CompanionDeviceManager {
        return AppHolder.context.getSystemService(Context.COMPANION_DEVICE_SERVICE) as CompanionDeviceManager
    }

    companion object {
        val instance=CompanionDeviceProvider()
    }
}
