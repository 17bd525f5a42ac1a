/*
 * Returns a no-argument action that shows the helper's permission dialog.
 */
package app.dashboard5

fun ShowPermissionDialogAction(permissionHelper: CrashPermissionHelper) = {
    CrashPermissionHelper.showPermissionDialog(permissionHelper)
}
