package deeplink

import app.deeplink.HomeSectionRoute
import bike.cowboy.app.features.home.HomeActivity.Args.Section
import deeplinking.DeepLink

/**
 * Home on the tab its segment names, with the segments other links use for these tabs: "overview"
 * the bike, "rides" help, "activities" the activities; anything else, or none, the map.
 */
class HomeRoute(
    val tab: String? = null
) : DeepLink() {

    override val fallback: DeepLink?
        get() = null

    override fun toIntent() = HomeSectionRoute(
        when (tab) {
            "overview" -> Section.EnabledSection()
            "rides" -> Section.RidesSection()
            "activities" -> Section.ACTIVITIES()
            else -> Section.PlaceSection()
        }
    ).toIntent()
}
