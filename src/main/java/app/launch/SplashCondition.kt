package app.launch

/**
 * Asked before each draw while the splash screen shows: true keeps the splash on screen.
 */
fun interface SplashCondition {
    fun shouldKeepOnScreen(): Boolean
}
