package cache

/** Watches whether the device is online, until [shutdown]. */
interface CallbackHolder {
    /** Whether any network currently has internet connectivity. */
    fun isOnline(): Boolean

    /** Stops watching; the holder is not used afterwards. */
    fun shutdown()
}
