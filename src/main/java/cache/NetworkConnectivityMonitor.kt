package cache

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.keystore.NetworkCallbackAdapter
import app.cache2.v_2

/**
 * NetworkConnectivityMonitor is a class that monitors the network connectivity status of the device.
 * It uses [ConnectivityManager] to retrieve the network connectivity status and registers a network
 * callback that is notified when a network becomes available or unavailable.
 *
 * @param connectivityManager the [ConnectivityManager] instance used to retrieve network connectivity status
 * @param listener the [Task] instance used to receive network connectivity updates
 */
class NetworkConnectivityMonitor(
    val connectivityManager: ConnectivityManager,
    val listener: Task
) : CallbackHolder {
    /**
     * Kept so shutdown unregisters the same instance that was registered; Android matches
     * callbacks by instance.
     */
    val networkCallback: NetworkCallbackAdapter

    init {
        // register the network callback to listen for network availability changes
        networkCallback = NetworkCallbackAdapter(this, 1)
        // Only networks with the INTERNET capability are reported to the callback.
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            networkCallback
        )
    }

    /**
     * Returns whether any network currently has internet connectivity.
     */
    override fun isOnline(): Boolean {
        // get all the network instances and check if any of them has internet connectivity
        return connectivityManager.allNetworks
            .any { network ->
                val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
                // getNetworkCapabilities returns null for a network the system no longer knows;
                // that counts as offline.
                networkCapabilities != null &&
                        networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            }
    }

    /**
     * Shutdown the network connectivity monitor and unregister the network callback.
     */
    override fun shutdown() {
        // Android throws IllegalArgumentException if the callback is not registered, so a second
        // call fails.
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    /**
     * Find if a network instance has internet connectivity or not.
     *
     * @param it the [Network] instance to check
     * @param target the [Network] instance that triggered the callback
     * @param create the network availability status to use for the target network instance
     * @return the given status for the target network, otherwise whether the network has internet connectivity
     */
    private fun findNetwork(it: Network, target: Network, create: Boolean): Boolean {
        // check if the current network instance is the one that triggered the callback
        val networkAvailable = if (it == target) {
            // The triggering network takes the reported status rather than its current
            // capabilities.
            create
        } else {
            // get the network capabilities of the current network instance
            connectivityManager.getNetworkCapabilities(it)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
        }

        return networkAvailable
    }

    companion object {
        /**
         * Callback function to update the network connectivity status when network availability changes.
         *
         * @param monitor the monitor whose networks are checked
         * @param network the [Network] instance that triggered the callback
         * @param networkAvailable the network availability status
         */
        @JvmStatic
        fun updateConnectivity(
            monitor: NetworkConnectivityMonitor,
            network: Network,
            networkAvailable: Boolean
        ) {
            // get all the network instances and check if any of them has internet connectivity
            val isConnected = monitor.connectivityManager.allNetworks
                .any { monitor.findNetwork(it, network, networkAvailable) }

            // update the listener with the new network connectivity status
            val callbacks = monitor.listener as v_2
            // Locks on the listener itself, so the check of b and the write of C0 happen as one
            // step. The listener must be a v_2, or the cast above throws ClassCastException. With
            // networks A (the trigger, reported false) and B (with internet), isConnected is true;
            // with only A, it is false.
            synchronized(callbacks) {
                if (callbacks.b.get() != null) {
                    callbacks.C0 = isConnected
                } else {
                    // On this path isConnected is not stored.
                    callbacks.b()
                }
            }
        }
    }
}
