/*
 * On grant, removes itself from the manager's queue so it fires once, then starts a settings check
 * calling onResult for every reported state. Denial and dismissal do nothing, so the callback
 * stays queued.
 */
package location


internal class PendingPermissionCallback(private val manager: LocationPermissionManager, private val onResult: () -> Unit) : LockBackend {
    override fun onGranted() {
        manager.pendingCallbacks.remove(this)
        manager.checkLocationSettings2 { onResult() }
    }
    override fun onDenied() {}
    override fun onDismissed() {}
}
