package ui.selector

import android.companion.CompanionDeviceManager
import android.os.Build

/** Drops every companion device association this app holds. */
fun clearAssociations(manager: CompanionDeviceManager) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        manager.myAssociations.forEach { manager.disassociate(it.id) }
    } else {
        @Suppress("DEPRECATION")
        manager.associations.forEach { manager.disassociate(it) }
    }
}
