/*
 * Click handler for profile images, with type picking the behaviour: 0 opens the URL through the
 * controller, and any other value records a picture view event and then shows the URL full screen.
 */
package app.profile

import android.view.View
import app.model.TrackRegistry

class ActionClickListener(
    private val activity: ProfileSectionController,
    private val url: String?,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> activity.openUrl(url)
            else -> {
                for (listener in TrackRegistry.listeners) {
                    listener.trackEvent("action.groups.see_picture", "typeSee_picture" to "avatar")
                }
                activity.sharePicture(url)
            }
        }
    }

}
