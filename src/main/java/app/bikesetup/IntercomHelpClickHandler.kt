package app.bikesetup

import android.view.MenuItem
import bike.cowboy.app.R

/**
 * Handles the toolbar's help item by opening help; every other item is left unhandled.
 */
class IntercomHelpClickHandler private constructor() : (MenuItem) -> Boolean {
    override fun invoke(item: MenuItem): Boolean {
        if (item.itemId != R.id.menu_get_help) return false
        IntercomHelpAction.instance()
        return true
    }

    companion object {
        @JvmField
        val instance = IntercomHelpClickHandler()
    }
}
