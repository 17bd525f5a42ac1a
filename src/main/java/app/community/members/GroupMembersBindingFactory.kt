/*
 * Turns an already inflated view into the group members fragment's view binding by binding to it.
 */
package app.community.members

import android.view.View
import bike.cowboy.app.databinding.CbyFragmentGroupMembersBinding

object GroupMembersBindingFactory : (View) -> CbyFragmentGroupMembersBinding {
    override fun invoke(view: View): CbyFragmentGroupMembersBinding {
        return CbyFragmentGroupMembersBinding.bind(view)
    }
}
