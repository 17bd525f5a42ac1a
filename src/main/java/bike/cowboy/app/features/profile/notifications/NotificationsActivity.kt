/*
 * Shows the notification settings screen: on creation it colours both system bars from a theme
 * attribute, records a screen-view track, sets up the toolbar with a cross home button and a help
 * menu item, and commits a NotificationsFragment into the binding's container.
 */
package bike.cowboy.app.features.profile.notifications

import android.os.Bundle
import app.autounlock.HelpActivity
import app.ui.binding.ActivityBinding
import io.sentry.android.core.internal.util.ActivityHelpers
import io.sentry.util.ContextHelpers
import app.navigation2.HomeButtonStyle
import app.navigation2.MenuItemAction
import app.navigation2.ToolbarController
import app.notifications2.HelpButtonClickHandler
import app.notifications2.NotificationsFragment
import app.model.TrackRegistry

class NotificationsActivity : HelpActivity() {

    /**
     * Inflation and ActivityHelpers.setContentBinding both happen on the first read of binding,
     * which in onCreate is the toolbar setup, so nothing is bound before that line.
     */
    private val binding: ActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBinding.inflate(layoutInflater).also { ActivityHelpers.setContentBinding(this, it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.navigationBarColor = ContextHelpers.themeColor(2130968809, this)

        TrackRegistry.setTrack(this, "screenview.settings.notifications")

        // The controller is built only for its effect on the toolbar and is not kept; a click on
        // the menu item creates a HelpButtonClickHandler with the clicked item's id.
        ToolbarController(
            toolbar = binding.toolbar,
            _homeButton = HomeButtonStyle.CROSS,
            activity = this,
            menuConfig = MenuItemAction(itemId = 2131689478) { HelpButtonClickHandler(it.itemId) },
        )

        window.statusBarColor = ContextHelpers.themeColor(2130968809, this)

        // The replace is not added to the back stack, so back does not step back from this
        // fragment to an empty container.
        supportFragmentManager.beginTransaction().apply {
            replace(binding.fragmentContainer.id, NotificationsFragment())
            commit()
        }

    }



}
