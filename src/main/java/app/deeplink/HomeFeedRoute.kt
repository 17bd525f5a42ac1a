/*
 * Opens the home screen on a place section whose text is the first path segment, clearing the
 * existing task; there is no fallback.
 */
package app.deeplink

import android.content.Intent
import app.core2.AppHolder
import bike.cowboy.app.features.home.HomeActivity
import bike.cowboy.app.features.home.HomeActivity.Args.Section
import deeplinking.DeepLink

class HomeFeedRoute(
    private val resources: List<String>
) : DeepLink() {

    override val fallback: DeepLink?
        get() = null

    override fun toIntent(): Intent {
        // first() throws on an empty path.
        val section = Section.PlaceSection(text = resources.first())
        // A null filter and a false keepBackStack match HomeSectionRoute's defaults.
        val args = HomeActivity.Args(section, null, false)
        return Intent(AppHolder.context, HomeActivity::class.java)
            .putExtra("args", args)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
}
