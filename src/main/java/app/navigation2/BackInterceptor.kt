package app.navigation2

/**
 * A screen that handles the back and home (toolbar up) presses itself before the default
 * navigation runs. [interceptBack] returns true when the press was handled.
 */
interface BackInterceptor {
    fun interceptBack(): Boolean

    fun handleHomePressed(): Boolean = interceptBack()

    fun intercept(): Boolean = interceptBack()
}
