package location

/**
 * A caller waiting on the location permission request. The permission result's three outcomes
 * lead to the same two answers: precise or approximate location granted, or denied.
 */
interface LockBackend {
    fun onGranted()

    fun onDenied()

    fun onDismissed()

    fun onPreciseLocationGranted() = onGranted()

    fun onApproximateLocationGranted() = onGranted()

    fun onPermissionDenied() = onDenied()
}
