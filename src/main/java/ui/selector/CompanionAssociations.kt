package ui.selector

import android.companion.CompanionDeviceManager
import android.content.Context
import android.os.Build
import app.core2.MacAddress

/** Drops every companion device association this app holds. */
fun clearAssociations(manager: CompanionDeviceManager) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        manager.myAssociations.forEach { manager.disassociate(it.id) }
    } else {
        @Suppress("DEPRECATION")
        manager.associations.forEach { manager.disassociate(it) }
    }
}

/** Whether this app holds a companion device association with [macAddress]. */
fun isAssociated(manager: CompanionDeviceManager, macAddress: MacAddress): Boolean =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        manager.myAssociations.any { it.deviceMacAddress?.toString().equals(macAddress.formatted, ignoreCase = true) }
    } else {
        @Suppress("DEPRECATION")
        manager.associations.any { it.equals(macAddress.formatted, ignoreCase = true) }
    }

/** Drops this app's companion device association with [macAddress], if it holds one. */
fun removeAssociation(manager: CompanionDeviceManager, macAddress: MacAddress) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        manager.myAssociations
            .filter { it.deviceMacAddress?.toString().equals(macAddress.formatted, ignoreCase = true) }
            .forEach { manager.disassociate(it.id) }
    } else {
        @Suppress("DEPRECATION")
        manager.associations
            .filter { it.equals(macAddress.formatted, ignoreCase = true) }
            .forEach { manager.disassociate(it) }
    }
}

/**
 * This app's companion device association with [macAddress]: the association itself from API 33,
 * its address before. The association must exist.
 */
fun findAssociation(context: Context, macAddress: MacAddress): Any {
    val manager = context.getSystemService(Context.COMPANION_DEVICE_SERVICE) as CompanionDeviceManager
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        manager.myAssociations.first { it.deviceMacAddress?.toString().equals(macAddress.formatted, ignoreCase = true) }
    } else {
        @Suppress("DEPRECATION")
        manager.associations.first { it.equals(macAddress.formatted, ignoreCase = true) }
    }
}
