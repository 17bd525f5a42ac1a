package menu

import android.view.MenuItem
import androidx.fragment.app.Fragment
import app.navigation2.FragmentPredicate
import app.navigation2.ToolbarController

/** Offers a toolbar menu [item] that the activity did not handle to each visible fragment. */
class MenuItemPredicate(val controller: ToolbarController, val item: MenuItem) : FragmentPredicate {
    override fun matches(fragment: Fragment): Boolean = fragment.isVisible

    override fun handle(fragment: Fragment): Boolean = fragment.onOptionsItemSelected(item)
}
