package location

import app.input.LambdaAdapter

internal class PendingPermissionCallback(private val manager: LocationPermissionManager, private val onResult: () -> Unit) : LockBackend {
    /**
     * Removes itself first so a later dispatch does not notify it twice.
     */
    override fun onGranted() {
        manager.pendingCallbacks.remove(this)
        manager.checkLocationSettings2(LambdaAdapter(onResult, 4))
    }
    override fun onDenied() {}
    override fun onDismissed() {}
}
