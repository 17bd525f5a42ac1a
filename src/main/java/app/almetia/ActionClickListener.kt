/*
 * Turns one string value into an Intent and starts it from the root context of the owning panel's
 * binding. The constructor's actionType picks how the value is used: as a navigation query, as a
 * URI to view, or as a number for the dialer.
 */
package app.almetia

import android.content.Intent
import android.net.Uri
import android.view.View
import ui.view.rootContext
import java.net.URLEncoder

class ActionClickListener(
    val owner: ServiceCenterPanel,
    val value: String,
    val actionType: Int,
) : View.OnClickListener {

    /**
     * Each branch starts exactly one activity. The route branch adds no flags, while the booking,
     * phone and fallback branches run in a new task.
     */
    override fun onClick(v: View?) {
        when (actionType) {
            // The value is URL-encoded into the query, so an address like "1 Main St" becomes
            // "google.navigation:q=1+Main+St".
            ACTION_ROUTE -> {
                owner.binding.rootContext
                    .startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                "google.navigation:q=${
                                    URLEncoder.encode(
                                        value,
                                        Charsets.UTF_8.name(),
                                    )
                                }"
                            )
                        )
                    )
            }
            // The booking value is parsed as a URI exactly as given, with no encoding.
            ACTION_BOOKING -> owner.binding.rootContext.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(value)).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            )
            // ACTION_DIAL only opens the dialer with the number filled in. No call is placed.
            ACTION_PHONE -> owner.binding.rootContext
                .startActivity(
                    Intent(Intent.ACTION_DIAL).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        data = Uri.parse("tel:$value")
                    }
                )
            else -> owner.binding.rootContext.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(value)).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            )
        }
    }

    /**
     * These are the values the when in onClick matches against.
     */
    companion object {
        const val ACTION_ROUTE = 0
        const val ACTION_BOOKING = 1
        const val ACTION_PHONE = 2
        const val ACTION_WEBSITE = 3
    }
}
