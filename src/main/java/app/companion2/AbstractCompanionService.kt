/*
 * Funnels CompanionDeviceService presence callbacks into two abstract handlers that take a MAC
 * string. Both the older address-based callbacks and the AssociationInfo-based ones lead to these
 * handlers. All four overrides are final, so subclasses implement only the handlers.
 */
package app.companion2

import android.companion.AssociationInfo
import android.companion.CompanionDeviceService
import android.os.Build
import datastore.macAddressUpper

abstract class AbstractCompanionService : CompanionDeviceService() {

    @Deprecated("Deprecated in Java")
    final override fun onDeviceAppeared(address: String) {
        handleDeviceAppeared(address)
    }

    @Deprecated("Deprecated in Java")
    final override fun onDeviceDisappeared(address: String) {
        handleDeviceDisappeared(address)
    }

    final override fun onDeviceAppeared(associationInfo: AssociationInfo) {
        // Appearance is forwarded from this overload only on API 33 and above, while disappearance
        // has no version check. An association for which macAddressUpper returns null is ignored.
        if (Build.VERSION.SDK_INT >= 33) {
            associationInfo.macAddressUpper()?.let(::handleDeviceAppeared)
        }
    }

    final override fun onDeviceDisappeared(associationInfo: AssociationInfo) {
        associationInfo.macAddressUpper()?.let(::handleDeviceDisappeared)
    }

    abstract fun handleDeviceAppeared(macAddress: String)

    abstract fun handleDeviceDisappeared(macAddress: String)
}
