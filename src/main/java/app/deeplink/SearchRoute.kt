/*
 * Opens the home place section with the optional query as its text through HomeSectionRoute, so
 * the task is cleared; there is no fallback.
 */
package app.deeplink

import bike.cowboy.app.features.home.HomeActivity.Args.Section
import deeplinking.DeepLink

class SearchRoute(
    val query: String? = null
) : DeepLink() {

    override val fallback: DeepLink?
        get() = null

    override fun toIntent() = HomeSectionRoute(Section.PlaceSection(text = query)).toIntent()
}
