/*
 * Handles two kinds of menu click through one private constructor. The CrashActivity form dials
 * the user's emergency number. The wrapper form converts the clicked item with
 * MenuWrapperBase.wrapItem and forwards the result to another listener, returning that listener's
 * answer.
 */
package app.crash.ui

import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import bike.cowboy.app.features.safety.crash.CrashActivity
import menuwrapper.MenuWrapperBase
import app.model.TrackRegistry
import app.auth.lambdas.UserRenderer

// Kind 0 dials the emergency number, kind 1 forwards the wrapped item to another listener
class MenuItemClickHandler private constructor(
    val kind: Int,
    val target: Any,
    val payload: Any,
) : MenuItem.OnMenuItemClickListener {

    constructor(activity: CrashActivity, user: UserRenderer) : this(0, activity, user)

    constructor(wrapper: MenuWrapperBase, listener: MenuItem.OnMenuItemClickListener) :
        this(1, listener, wrapper)

    override fun onMenuItemClick(item: MenuItem): Boolean = when (kind) {
        0 -> {
            // Every registered tracker receives the call_emergency event before the dialer opens.
            for (tracker in TrackRegistry.listeners) {
                tracker.trackEvent("action.bike_crash.call_emergency")
            }
            val phoneNumber = (payload as UserRenderer).statsRenderer.emergencyNumber.phoneNumber
            val intent = Intent(Intent.ACTION_DIAL)
            // NEW_TASK starts the dialer in its own task rather than on top of the crash screen.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // For example, a phoneNumber of 112 becomes the URI tel:112. ACTION_DIAL only fills in
            // the dialer and does not place the call.
            intent.data = Uri.parse("tel:" + phoneNumber)
            (target as CrashActivity).startActivity(intent)
            // Returning true marks the click as consumed.
            true
        }
        else -> (payload as MenuWrapperBase).wrapItem(item)
            .let { transformed ->
                (target as MenuItem.OnMenuItemClickListener).onMenuItemClick(transformed)
            }
    }
}
