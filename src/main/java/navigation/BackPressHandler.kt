package navigation

/** A screen that handles the back press itself; returns false when it has nothing to close. */
interface BackPressHandler {
    fun onBackPressed(): Boolean
}
