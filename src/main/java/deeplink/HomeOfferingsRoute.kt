package deeplink

import app.deeplink.HomeSectionRoute
import bike.cowboy.app.features.home.HomeActivity.Args.Section
import deeplinking.DeepLink

/**
 * The app has no screen of its own for offerings, so the link opens home on the map.
 */
class HomeOfferingsRoute : DeepLink() {

    override val fallback: DeepLink?
        get() = null

    override fun toIntent() = HomeSectionRoute(Section.PlaceSection()).toIntent()
}
