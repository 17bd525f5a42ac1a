/*
 * Handles a click on a search-result row. For a GroupItem it hides the keyboard, opens
 * GroupDetailsActivity with an Args built from the row's group, and returns true to mark the click
 * as consumed. Any other item type returns false.
 */
package app.groups4

import android.content.Intent
import android.view.View
import app.core2.AppHolder
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.GenericItem as ListItem
import bike.cowboy.app.features.community.groups.details.GroupDetailsActivity
import ui.view.hideKeyboard

class GroupItemClickHandler(val fragment: GroupSearchFragment) : 

    Function4<View?, IAdapter<ListItem>, ListItem, Int, Boolean> {


    override fun invoke(v: View?, ctx: IAdapter<ListItem>, item: ListItem, position: Int): Boolean {
        return if (item is GroupItem) {
            fragment.binding.root.hideKeyboard()
            // The intent is built with the app context from AppHolder but started from the
            // fragment's activity. requireActivity throws if the fragment is not attached.
            fragment.requireActivity().startActivity(Intent(AppHolder.context, GroupDetailsActivity::class.java).apply {
                putExtra(
                    "args",
                    GroupDetailsActivity.Args(item.renderer.group, null, null))
            })
            true
        } else false
    }
}
