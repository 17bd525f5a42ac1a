package account

import android.companion.CompanionDeviceManager

/**
 * A screen that holds the system's companion device manager, so the account settings can release
 * the bike's companion pairing through it.
 */
interface ComponentType {
    val companionDeviceManager: CompanionDeviceManager
}
