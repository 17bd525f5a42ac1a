/*
 * Adapts one ConnectivityManager.NetworkCallback to several receivers chosen by kind. Kind 0 posts
 * a NetworkEventTask to the main handler. Kind 1 forwards each change to a
 * NetworkConnectivityMonitor. Kind 2 keeps a ConnectivityTracker's atomic connected flag and
 * publishes only when that flag flips. Other kinds refresh a NetworkStateTracker from a snapshot
 * of its state, on loss for any of them and on capability changes for kind 3 only. The target is
 * cast on every call, so its type must match the kind.
 */
package app.keystore

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.ui.click.NetworkEventTask
import cache.NetworkConnectivityMonitor
import connectivity.AppCenterLog
import connectivity.ConnectivityTracker
import mainthread.MainHandler
import trackers.NetworkLogTags
import trackers.NetworkStateTracker
import work.internal.Logger2
import java.util.Arrays

/** Forwards network events to [target]; [kind] selects how the target is notified. */
class NetworkCallbackAdapter(private val target: Any?, private val kind: Int) :
    ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        when (kind) {
            0 -> {
                // Posting moves the handling onto the main thread; the task gets this adapter,
                // whether the network came up, and 2.
                MainHandler.handler().post(NetworkEventTask(this, true, 2))
            }
            1 -> {
                val act = target as NetworkConnectivityMonitor
                act.updateConnectivity(network, true)
            }
            2 -> {
                val tracker = target as ConnectivityTracker
                AppCenterLog.log("Network $network is available.")
                // compareAndSet publishes only on the offline-to-online flip, so availability of
                // further networks while already connected publishes nothing.
                if (tracker.connected.compareAndSet(false, true)) {
                    tracker.publish((true))
                }
            }
            else -> {
                super.onAvailable(network)
            }
        }
    }

    override fun onLost(network: Network) {
        when (kind) {
            0 -> MainHandler.handler().post(NetworkEventTask(this, false, 2))
            1 -> {
                val act = target as NetworkConnectivityMonitor
                act.updateConnectivity(network, false)
            }
            2 -> {
                val tracker = target as ConnectivityTracker
                AppCenterLog.log("Network $network is lost.")
                val networks = tracker.connectivityManager.getAllNetworks()
                // Offline only if no network is listed or the lost one is the sole entry; e.g.
                // losing one network while another is still listed keeps connected true.
                val isOffline: Boolean = (networks == null || networks.isEmpty()
                        || Arrays.equals(networks, arrayOf<Network>(network)))
                // Mirrors onAvailable: false is published once, on the online-to-offline flip.
                if (isOffline && tracker.connected.compareAndSet(true, false)) {
                    tracker.publish(false)
                }
            }
            else -> {
                Logger2.get().log(NetworkLogTags.TAG, "Network connection lost")
                // Every kind except 0, 1 and 2 lands here, so their target must be a
                // NetworkStateTracker.
                val tracker = target as NetworkStateTracker
                val update = NetworkLogTags.snapshotOf(tracker.state)
                tracker.update(update)
            }
        }
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        when (kind) {
            // Only kind 3 reacts to capability changes, recomputing the same snapshot as on loss.
            3 -> {
                Logger2.get().log(NetworkLogTags.TAG, "Network capabilities changed: $networkCapabilities")
                val tracker = target as NetworkStateTracker
                val update = NetworkLogTags.snapshotOf(tracker.state)
                tracker.update(update)
            }
            else -> super.onCapabilitiesChanged(network, networkCapabilities)
        }
    }
}
