package cache

/** Used where the network can't be watched: always reports online, and has nothing to stop. */
class NoOpCallbackHolder : CallbackHolder {
    override fun isOnline(): Boolean = true

    override fun shutdown() {}
}
