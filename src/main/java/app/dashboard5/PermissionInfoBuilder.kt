/*
 * Makes a snickers click open the permission dialog for this helper.
 */
package app.dashboard5

import app.beldeno.SnickersFactory

fun PermissionInfoBuilder(permissionHelper: CrashPermissionHelper) = { builder: SnickersFactory.SnickersBuilder ->
    builder.onClick = ShowPermissionDialogAction(permissionHelper)
}
