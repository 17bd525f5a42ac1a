/*
 * Turns a geo: or google.navigation URI into a home place section holding parsed coordinates and
 * an optional search term. The two parts are parsed independently, and any failure is printed,
 * reported and replaced by null, so a malformed URI still opens home.
 */
package app.deeplink

import android.content.Intent
import android.net.Uri
import app.core2.AppHolder
import reporting.ErrorReporter
import bike.cowboy.app.features.home.HomeActivity
import bike.cowboy.app.features.home.HomeActivity.Args.Section
import bike.cowboy.business.models.Coordinates
import deeplinking.DeepLink

class MapUriRoute(
    val data: Uri
) : DeepLink() {

    override val fallback: DeepLink?
        get() = null

    override fun toIntent(): Intent {
        val coordinates = try {
            // Trace: "geo:50.8,4.3?q=Park" reduces to "50.8,4.3", since the delimiters that are
            // absent leave the string whole, and gives Coordinates(50.8, 4.3).
            // "google.navigation:q=50.8,4.3" keeps the text after "=". Fewer than two parts, or
            // non-numeric parts, throw into the catch.
            data.toString()
                .substringAfter("geo:")
                .substringAfter("google.navigation")
                .substringBefore("?")
                .substringAfter("=")
                .split(",", limit = 0).let { parts ->
                    Coordinates(parts[0].toDouble(), parts[1].toDouble())
                }
        } catch (e: Throwable) {
            e.printStackTrace()
            ErrorReporter.report(e)
            null
        }

        val term = if (data.toString().contains("?q=")) {
            try {
                // Everything after the first "?q=" is taken as it appears in the URI string,
                // including any later parameters.
                data.toString().substringAfter("?q=")
            } catch (e: Throwable) {
                e.printStackTrace()
                ErrorReporter.report(e)
                null
            }
        } else {
            null
        }

        val section = Section.PlaceSection(text = term, coordinates = coordinates)
        val args = HomeActivity.Args(section)
        return Intent(AppHolder.context, HomeActivity::class.java)
            .putExtra("args", args)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
}
