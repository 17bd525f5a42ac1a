/*
 * Holds what a firmware update needs: a releases cache directory, created on construction if
 * absent, a DfuHelper, and a PcbUpdateApi and BleClient looked up lazily from the Koin root scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package dfu

import app.ble.BleClient
import app.core2.AppHolder
import bike.cowboy.bikedfu.DfuHelper
import firmware.registers.PcbUpdateApi
import java.io.File

class DfuController {

    val releasesDir = File(AppHolder.context.cacheDir, "releases")
    val helper = DfuHelper()

    /**
     * The root scope is read at construction, but the lookup runs only on the first read of value
     * and is then cached.
     */
    val resetLazy: Lazy<PcbUpdateApi> = AppHolder.koin.scopeRegistry.rootScope.let { scope ->
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get<PcbUpdateApi>() }
    }

    val viewModelLazy: Lazy<BleClient> = AppHolder.koin.scopeRegistry.rootScope.let { scope ->
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get<BleClient>() }
    }

    init {
        // Create the releases cache directory if missing
        if (!releasesDir.exists()) {
            releasesDir.mkdir()
        }
    }
}
