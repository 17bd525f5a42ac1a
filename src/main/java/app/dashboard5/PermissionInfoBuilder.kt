package app.dashboard5

import app.beldeno.BeldenoFactory

/**
 * Sets only onClick, so the action text stays as the builder holds it.
 */
fun PermissionInfoBuilder(permissionHelper: CrashPermissionHelper) = { builder: BeldenoFactory.BeldenoBuilder ->
    builder.onClick = ShowPermissionDialogAction(permissionHelper)
}
