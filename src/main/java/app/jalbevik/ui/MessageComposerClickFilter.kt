/*
 * Handles a menu item click: the message composer item opens Intercom's composer and reports the
 * click handled, and any other ID returns false.
 */
package app.jalbevik.ui

import bike.cowboy.app.R
import io.intercom.android.sdk.Intercom

object MessageComposerClickFilter : (Int) -> Boolean {
    override fun invoke(itemId: Int): Boolean = when (itemId) {
        R.id.menuItemMessageComposer -> {
            Intercom.client().displayMessageComposer()
            true
        }
        else -> false
    }
}
