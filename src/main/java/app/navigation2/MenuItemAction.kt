/*
 * Pairs a menu resource id with a callback that receives a selected MenuItem and returns a
 * Boolean.
 */
package app.navigation2

import android.view.MenuItem
import androidx.annotation.MenuRes

class MenuItemAction(
    @MenuRes val itemId: Int,
    val onMenuItemSelected: (item: MenuItem) -> Boolean,
)
