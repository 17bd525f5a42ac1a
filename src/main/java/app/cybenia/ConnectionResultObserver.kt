package app.cybenia

import androidx.activity.result.ActivityResultCallback
import app.beldeno.SnickersFactory
import bike.cowboy.app.R
import datastore.isFalseOrNull
import datastore.requireReferent

/**
 * ActivityResult callbacks of [PairingController]; one observer type with
 * a per-registration [kind] instead of a family.
 */
class ConnectionResultObserver(private val vm: PairingController, private val kind: Int) : ActivityResultCallback<Any> {

    override fun onActivityResult(result: Any) {
        // kind is fixed at registration and must match the launcher's contract, or the casts below
        // throw ClassCastException.
        when (kind) {
            // Single permission request: the callback receives the Boolean grant/deny.
            0 -> {
                val result = result as Boolean
                if (result) {
                    vm.intentLauncher.launch(Unit)
                } else {
                    vm.showError({ }, R.string.cby_bike_setup_pairing_error_location_permission)
                }
            }

            // Multiple permissions request: the callback receives the per-permission grant map.
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val allGranted = (result as Map<String, Boolean>).let { it.isNotEmpty() && it.all { e -> e.value } }
                // An empty grant result (interrupted request) counts as not granted.
                if (!isFalseOrNull(allGranted)) {
                    vm.lockViewModel.setForceConnecting(true)
                    val activity = vm.activityRef
                    val text = "${activity.requireReferent().getString(R.string.cby_bike_lock_connecting)}\n " +
                            activity.requireReferent().getString(R.string.cby_component_update_description_installing)
                    // Tagged "tag_force_connect", shown for 3000 ms; ConnectionEventHandler
                    // removes it by this tag once a device is found or usable.
                    val banner = SnickersFactory.createInfo(activity.requireReferent(), text, "tag_force_connect", 3000L, false)
                    vm.snickersInstanciator.show(banner)
                    vm.bindLock()
                }
            }

            // Boolean grant: connect with the stored credentials.
            else -> {
                val result = result as Boolean
                // Throws NullPointerException if macAddress or passkey is still null when the
                // grant arrives.
                if (result) vm.connectWithCredentials(vm.macAddress!!, vm.passkey!!)
            }
        }
    }
}
