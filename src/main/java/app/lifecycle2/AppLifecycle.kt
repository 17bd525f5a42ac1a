package app.lifecycle2

/**
 * Process lifecycle as AppLifecycleObserver reports it.
 */
enum class AppLifecycle {
    CREATED,
    FOREGROUND,
    BACKGROUND;

    val isForeground: Boolean
        get() = this == FOREGROUND

    fun isActive(): Boolean = isForeground
}
