/*
 * Receives CompanionDeviceManager events for one association attempt with one MAC address. Every
 * event is logged under the "Bluetooth" tag. Intent senders go to the owner's launcher, and
 * failures go to the owner's onAssociationFailure.
 */
package app.companion2

import android.companion.AssociationInfo
import android.companion.CompanionDeviceManager
import android.content.IntentSender
import androidx.activity.result.IntentSenderRequest
import app.core2.MacAddress
import logging.Logger2

class AssociationCallback(
    private val macAddress: MacAddress,
    private val owner: CompanionAssociator )
    : CompanionDeviceManager.Callback() {

    /**
     * Only logs; success reaches the owner through its launcher's result, not from here.
     */
    override fun onAssociationCreated(associationInfo: AssociationInfo) {
        Logger2.info("onAssociationCreated ${macAddress.formatted}", "Bluetooth")
    }

    /**
     * Both pending and found hand the system intent sender to the owner's launcher so the device
     * chooser is shown; the owner reports its approval.
     */
    override fun onAssociationPending(intentSender: IntentSender) {
        Logger2.info("onDevicePending ${macAddress.formatted}", "Bluetooth")
        owner.activityLauncher.launch(IntentSenderRequest.Builder(intentSender).build())
    }

    override fun onDeviceFound(intentSender: IntentSender) {
        // Handled the same way as a pending association, for platform versions that call this
        // method instead.
        Logger2.info("onDeviceFound ${macAddress.formatted}", "Bluetooth")
        owner.activityLauncher.launch(IntentSenderRequest.Builder(intentSender).build())
    }

    override fun onFailure(errorDescription: CharSequence?) {
        Logger2.error("Association failure with $errorDescription", "Bluetooth")
        // A failure with a null description is logged, but the owner is not notified.
        if (errorDescription != null) {
            owner.onAssociationFailure?.invoke(macAddress, errorDescription.toString())
        }
    }
}
