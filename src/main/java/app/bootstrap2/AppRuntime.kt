@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.bootstrap2

import app.ble.BleClient
import app.core2.AppHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * State of the watch companion that outlives its jobs: the ids of the watch nodes that the
 * capability lookup no longer reaches, which the trip screen lists as a footer section, and the
 * bike's Bluetooth client that the watch's requests reach.
 */
object AppRuntime {
    val preferenceDelegate = MutableStateFlow<List<String>>(emptyList())

    val stateFlow: StateFlow<List<String>> = preferenceDelegate

    private val bleClientLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyResolver(AppHolder.koin.scopeRegistry.rootScope, null, null))

    val bleClient: BleClient
        get() = bleClientLazy.value as BleClient

    /** Drops the bike's Bluetooth link, so that the next connect starts it anew. */
    fun destroyRouterService() = bleClient.release()
}
