/*
 * Starts a screen from the settings fragment according to kind: 0 opens NotificationsActivity, and
 * every other value opens WidgetListActivity.
 */
package account.settings

import android.content.Intent
import app.core2.AppHolder
import bike.cowboy.app.features.profile.notifications.NotificationsActivity
import bike.cowboy.app.features.widgets.widget_list.WidgetListActivity

class NavigationAction(
    private val views: SettingsViews,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Starting through the Fragment requires it to be attached at click time, or
                // Android throws IllegalStateException.
                views.fragment.startActivity(
                    Intent(AppHolder.context, NotificationsActivity::class.java)
                )
            }

            else -> views.fragment.startActivity(
                Intent(AppHolder.context, WidgetListActivity::class.java)
            )
        }
    }
}
