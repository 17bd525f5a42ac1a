/*
 * Selects Bluetooth permission names for the running Android version and reports whether the app
 * holds a given permission.
 */
package permissions

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import app.core2.AppHolder

object BluetoothPermissions {
    /**
     * From API S (Android 12) on, BLUETOOTH_CONNECT replaces the legacy BLUETOOTH permission.
     */
    val bluetoothPermission: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        Manifest.permission.BLUETOOTH_CONNECT
    } else {
        Manifest.permission.BLUETOOTH
    }

    val bluetoothPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        arrayOf(
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    } else {
        arrayOf(
            Manifest.permission.BLUETOOTH,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    /**
     * Asks the package manager directly for this app's own package, bypassing the map kept in
     * PermissionStates.
     */
    fun hasPermission(permission: String): Boolean = AppHolder.context.packageManager.checkPermission(
        permission,
        AppHolder.context.packageName
    ) == PackageManager.PERMISSION_GRANTED
}
