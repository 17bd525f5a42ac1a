/*
 * Deep link that opens the home screen's enabled section when the first path segment is
 * "accessories". Any other segment opens the rides tab through HomeTabRoute.
 */
package app.deeplink

import android.content.Intent
import bike.cowboy.app.features.home.HomeActivity.Args.Section
import deeplinking.DeepLink

class AccessoriesRoute(
    private val resources: List<String>
) : DeepLink() {

    override val fallback: DeepLink?
        get() = null

    override fun toIntent(): Intent {
        // first() throws on an empty segment list, so this route needs at least one segment.
        val resource = resources.first()
        return when (resource) {
            "accessories" -> HomeSectionRoute(Section.EnabledSection(true)).toIntent()
            else -> HomeTabRoute(listOf(), true).toIntent()
        }
    }
}
