package app.conditions

import app.launch.SplashCondition

/**
 * The splash conditions; `type` picks which one.
 */
class CallbackHolder(val type: Int) : SplashCondition {
    /**
     * Type 12 is the routing activity's: it draws nothing of its own, so its splash stays until the
     * screen it routes to replaces it. Every other type lets the content draw at once.
     */
    override fun shouldKeepOnScreen(): Boolean = type == 12
}
