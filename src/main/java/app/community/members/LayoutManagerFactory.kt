/*
 * Builds a CallbackHolder from the fragment, its recycler view's layout manager and its loading
 * adapter.
 */
package app.community.members

import bike.cowboy.app.features.community.groups.details.members.GroupMembersFragment

class LayoutManagerFactory(private val fragment: GroupMembersFragment) : () -> CallbackHolder {
    override fun invoke(): CallbackHolder {
        val binding = fragment.binding
        val layoutManagerHolder = binding.recyclerView.layoutManager
        return CallbackHolder(
            callback = fragment,
            layoutManager = layoutManagerHolder!!,
            placeholderAdapter = fragment.loadingAdapter
        )
    }
}
