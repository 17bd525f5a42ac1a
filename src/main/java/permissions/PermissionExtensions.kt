package permissions

/** Whether the app holds this permission, such as Manifest.permission.CAMERA. */
fun String.hasPermission(): Boolean = BluetoothPermissions.hasPermission(this)
