/*
 * Base route that launches the home activity with a given section, an optional filter and a
 * back-stack choice, all packed into one "args" extra. Other routes build an instance of it and
 * reuse its intent.
 */
package app.deeplink

import android.content.Intent
import app.core2.AppHolder
import app.dashboard5.Message2
import bike.cowboy.app.features.home.HomeActivity
import bike.cowboy.app.features.home.HomeActivity.Args.Section
import deeplinking.DeepLink

open class HomeSectionRoute(
    val homeSection: Section,
    val keepBackStack: Boolean = false,
    val filter: Message2? = null
) : DeepLink() {

    override val fallback: DeepLink?
        get() = null

    override fun toIntent(): Intent {
        val args = HomeActivity.Args(homeSection, filter, keepBackStack)
        // The task-clearing flags are added even when keepBackStack is true; that value only
        // travels inside args for the home screen to read.
        return Intent(AppHolder.context, HomeActivity::class.java)
            .putExtra("args", args)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
}
