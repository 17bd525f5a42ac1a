/*
 * Drives companion-device association for a bike's MAC address from an activity or fragment.
 * associate either reports an existing association at once or sends an address-filtered request,
 * and AssociationCallback then opens the system chooser through activityLauncher. Results come
 * back through two optional callbacks that the caller sets.
 */
package app.companion2

import android.app.Activity
import android.bluetooth.le.ScanFilter
import android.companion.AssociationRequest
import android.companion.BluetoothLeDeviceFilter
import android.companion.CompanionDeviceManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.compose.MultiCaseLambda
import app.core2.AppHolder
import app.core2.MacAddress
import app.cybenia.ConnectionEventHandler
import logging.Logger2
import datastore.isFalseOrNull
import permissions.BluetoothPermissions
import ui.selector.clearAssociations
import ui.selector.findAssociation
import ui.selector.isAssociated

/**
 * Needs at least one of activity or fragment; the activity is used when both are given.
 */
class CompanionAssociator(
    activity: ComponentActivity?,
    fragment: Fragment?,
) {
    /**
     * Kind 0 makes the factory return the system CompanionDeviceManager, and the lazy wrapper
     * delays that lookup until manager is first read.
     */
    private val managerLazy = lazy(CompanionManagerFactory(0, activity, fragment))

    /**
     * AndroidX requires result registration before the activity or fragment is started, so this
     * associator must be built during setup. The chooser's approval reports success, as an existing
     * association does.
     */
    val activityLauncher = (activity ?: fragment!!).registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
        // A cancelled or otherwise non-OK result invokes nothing; no failure callback fires.
        if (it.resultCode == Activity.RESULT_OK) onAssociationSuccess?.invoke(it)
    }

    /**
     * Either callback may stay null, and then its events are dropped silently.
     */
    var onAssociationFailure: MultiCaseLambda? = null
    var onAssociationSuccess: ConnectionEventHandler? = null

    fun associate(macAddress: MacAddress) {
        // Without the Bluetooth permission, as judged by isFalseOrNull, the call returns and no
        // callback fires.
        if (BluetoothPermissions.hasPermission(BluetoothPermissions.bluetoothPermission).isFalseOrNull()) {
            return
        }
        // When an association already exists, success is reported with the found association and
        // no chooser is shown.
        if (isAssociated(manager, macAddress)) {
            onAssociationSuccess?.invoke(findAssociation(AppHolder.context, macAddress))
        } else {
            val address = macAddress.formatted
            Logger2.info("executeAssociation $address", "Bluetooth")
            // clearAssociations runs on the manager before each new request.
            clearAssociations(manager)
            // The filter matches only this address, and setSingleDevice(true) asks for a
            // single-device chooser. The callback keeps the MAC so it can report failures for it.
            manager.associate(
                AssociationRequest.Builder()
                    .addDeviceFilter(
                        BluetoothLeDeviceFilter.Builder()
                            .setScanFilter(
                                ScanFilter.Builder()
                                    .setDeviceAddress(address)
                                    .setDeviceAddress(address)
                                    .build()
                            )
                            .build()
                    )
                    .setSingleDevice(true)
                    .build(),
                AssociationCallback(macAddress, this),
                null
            )
        }
    }

    /**
     * The factory returns Any, so the value is cast here.
     */
    val manager: CompanionDeviceManager
        get() = managerLazy.value as CompanionDeviceManager
}
