/*
 * Maps a period keyword from a link to the activities section of home, built through
 * HomeSectionRoute, with a null fallback.
 */
package app.deeplink

import android.content.Intent
import app.trips4.Period2
import bike.cowboy.app.features.home.HomeActivity
import deeplinking.DeepLink

class PeriodDeepLink(
    private val period: String
) : DeepLink() {

    override val fallback: DeepLink? = null

    override fun toIntent(): Intent {
        val activityPeriod = when (period) {
            "last-30-days" -> Period2.MONTH
            "last-7-days" -> Period2.WEEK
            "this-year" -> Period2.YEAR
            "last-month" -> Period2.MONTH
            "last-week" -> Period2.WEEK
            "last-year" -> Period2.YEAR
            else -> Period2.ALL
        }
        // Only "last-month", "last-week" and "last-year" give -1. For example, "last-week" yields
        // WEEK with -1, while "last-7-days" yields WEEK with 0, and an unknown keyword yields ALL
        // with 0.
        val comparison = when (period) {
            "last-month",
            "last-week",
            "last-year" -> -1
            else -> 0
        }
        val section = HomeActivity.Args.Section.ACTIVITIES(activityPeriod, comparison)
        return HomeSectionRoute(section).toIntent()
    }
}
