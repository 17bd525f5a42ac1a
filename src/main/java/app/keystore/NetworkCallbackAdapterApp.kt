package app.keystore

import android.net.ConnectivityManager
import android.net.Network
import cache.NetworkConnectivityMonitor

/** Forwards network events to [target]; [kind] selects how the target is notified. */
class NetworkCallbackAdapter(private val target: Any?, private val kind: Int) :
    ConnectivityManager.NetworkCallback() {

    /**
     * Kind 1 updates the target on the callback thread. Other kinds fall back to the base
     * callback.
     */
    override fun onAvailable(network: Network) {
        when (kind) {
            1 -> {
                val act = target as NetworkConnectivityMonitor
                NetworkConnectivityMonitor.updateConnectivity(act, network, true)
            }
            else -> {
                super.onAvailable(network)
            }
        }
    }

    override fun onLost(network: Network) {
        when (kind) {
            1 -> {
                val act = target as NetworkConnectivityMonitor
                NetworkConnectivityMonitor.updateConnectivity(act, network, false)
            }
            else -> super.onLost(network)
        }
    }
}
