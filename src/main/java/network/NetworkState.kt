/*
 * Exposes internet reachability as a cold flow: each collector registers its own network callback,
 * gets the current answer at once, and unregisters when it stops collecting.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.core2.AppHolder
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/** The device's connectivity. */
object NetworkState {
    /** Whether some network has internet access: the current value first, then each change. */
    val isOnline: Flow<Boolean> = callbackFlow {
        val manager = AppHolder.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Scans every network on each event, so losing one network while another still has
        // internet keeps the answer true.
        fun online() = manager.allNetworks.any {
            manager.getNetworkCapabilities(it)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        }
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(online())
            }

            override fun onLost(network: Network) {
                trySend(online())
            }
        }
        // Sent before registering so the collector has a value even if no callback fires; repeats
        // from the callback are removed by distinctUntilChanged.
        trySend(online())
        manager.registerNetworkCallback(
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
            callback
        )
        awaitClose { manager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()
}
