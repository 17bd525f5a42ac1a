/*
 * Renders each state change for the members list. Every observer receives the state first; then a
 * state that carries data appends a page of rows to the content adapter. The handler clears the
 * loading placeholder, then for each section title adds a header only when none is shown yet,
 * followed by that section's member items. New items are added after the existing ones, so
 * successive pages accumulate.
 */
package app.community.members

import com.mikepenz.fastadapter.items.BaseItem
import app.state.StateObserver
import app.ui.rows.SectionItem
import bike.cowboy.app.features.community.groups.details.members.GroupMembersFragment
import bike.cowboy.coreui.State

class MembersStateHandler(
    private val renderers: Array<StateObserver>,
    private val fragment: GroupMembersFragment
) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        for (renderer in renderers) renderer.render(state)
        // A state without data stops here, after the observers have run; the data is cast to
        // GroupMembersRenderer.
        val model = (state.tryGetData() ?: return) as GroupMembersRenderer
        fragment.loadingAdapter.clear()
        val contentAdapter = fragment.contentAdapter
        val newItems = buildList<BaseItem<*>> {
            // Example: page one showed section "A" and page two has keys "A" and "B". Only a "B"
            // header is added, and the rows of both sections go after the existing items.
            for (title in model.members.keys) {
                // Add a section header only if the adapter does not show one for this title yet
                if (contentAdapter.adapterItems
                        .filterIsInstance<SectionItem>()
                        .map { it.label }
                        .contains(title)
                        .not()
                ) {
                    add(SectionItem(title))
                }
                model.members[title]?.let { members ->
                    addAll(members.map { member ->
                        MemberListItem(
                            member
                        )
                    })
                }
            }
        }
        // The whole list is replaced by old items plus new ones rather than diffed per page.
        contentAdapter.set(contentAdapter.adapterItems + newItems, true, null)
    }
}
