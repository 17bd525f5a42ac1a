package deeplink

import app.deeplink.HomeSectionRoute
import bike.cowboy.app.features.home.HomeActivity.Args.Section
import deeplinking.DeepLink

/**
 * The help screen, home's rides tab, where feedback and the help chat are reached.
 */
class FeedbackRoute : DeepLink() {

    override val fallback: DeepLink?
        get() = null

    override fun toIntent() = HomeSectionRoute(Section.RidesSection()).toIntent()
}
