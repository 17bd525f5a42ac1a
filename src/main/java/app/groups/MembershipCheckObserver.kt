package app.groups

import bike.cowboy.app.R
import bike.cowboy.coreui.State
import app.groups2.GroupRenderer
import app.state.StateObserver
import com.afollestad.materialdialogs.MaterialDialog

/**
 * Receives the user's groups before a country group is joined. A user belongs to one country group
 * at most, so when the list already holds one, joining is confirmed first; otherwise [proceed] runs
 * right away.
 */
class MembershipCheckObserver(
    private val observers: Array<StateObserver>,
    private val proceed: () -> Unit,
    private val coordinator: GroupShareController,
) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        observers.forEach { it.render(state) }

        val groups = state.tryGetData() as? List<*> ?: return
        val current = groups.filterIsInstance<GroupRenderer>().firstOrNull { it.isMuted }
        if (current == null) {
            proceed()
            return
        }
        val fragment = coordinator.fragment
        coordinator.dialogHelper.showDefault(MaterialDialog(fragment.requireActivity()).apply {
            title(R.string.cby_community_groups_join_country_group_dialog_title)
            message(text = fragment.getString(R.string.cby_community_groups_join_country_group_dialog_message_format, current.name))
            negativeButton(R.string.cby_common_cancel)
            positiveButton(R.string.cby_common_ok) { proceed() }
        })
    }
}
