/*
 * Opens the rides section of home and picks an initial help state from the first path segment:
 * "chat" and "center" map to two states, and any other segment or an empty path maps to none.
 */
package app.deeplink

import android.content.Intent
import app.help.DismissedState
import app.help.InitialState
import bike.cowboy.app.features.home.HomeActivity.Args.Section
import deeplinking.DeepLink

class HomeTabRoute(
    private val resources: List<String>,
    val forceLaunch: Boolean = false
) : DeepLink() {

    override val fallback: DeepLink?
        get() = null

    override fun toIntent(): Intent {
        val initialFilter = when (resources.firstOrNull()) {
            "chat" -> InitialState
            "center" -> DismissedState
            else -> null
        }
        // forceLaunch, set when opened from the home tab, scrolls the rides list to the top.
        val homeSection = Section.RidesSection(initialFilter, scrollToTop = forceLaunch)
        // Delegates with the default filter and keepBackStack, so the task is always cleared.
        return HomeSectionRoute(homeSection).toIntent()
    }
}
