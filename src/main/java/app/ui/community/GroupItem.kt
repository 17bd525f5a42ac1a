/*
 * List item for a group row. It inflates the row, wraps it in a GroupCoordinator and fills the
 * cells from a GroupRenderer. Binding sets the trailing cell's texts from the default-name flag
 * and shows the invite code only when present. The members cell is enabled only for archived
 * groups. The manager cell is filled from the creator record, falling back to the nickname and a
 * letter placeholder.
 */
package app.ui.community

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.groups2.GroupRenderer
import app.ui.binding.LinearTextBinding2
import app.ui.kit.BindingAdapter
import app.ui.kit.Coordinator
import app.ui.rows.CellCoordinator
import app.ui.widgets.TextDrawable
import ui.view.getRootContext

class GroupItem(val groupRenderer: GroupRenderer) : BindingAdapter<Coordinator, ViewBinding>() {
    override val layoutId: Int = 2131362157

    override fun inflateBinding(inflater: LayoutInflater, root: ViewGroup): ViewBinding =
        LinearTextBinding2.inflate(inflater, root, false)

    /**
     * The cast relies on the binding having come from inflateBinding above.
     */
    override fun createCoordinator(binding: ViewBinding): Coordinator = GroupCoordinator(binding as LinearTextBinding2)

    override fun bindContent(coordinator: Coordinator, binding: ViewBinding, payloads: List<Any>) {
        coordinator as GroupCoordinator
        binding as LinearTextBinding2

        val d = groupRenderer
        val ic = coordinator
        val b = ic.binding

        // Reading value builds the cell on first bind and reuses the same cell on later binds.
        val recentModerationsCell = ic.trailingCell.value
        recentModerationsCell.setLabelRes(if (d.isDefaultName) 2131952589 else 2131952588)
        recentModerationsCell.setValueRes(if (d.isDefaultName) 2131952573 else 2131952569)

        b.titleText.apply {
            // A null invite code hides the title entirely.
            visibility = if (d.inviteCode != null) View.VISIBLE else View.GONE
            text = d.inviteCode
        }

        val actionCell = ic.actionCell.value
        // Only archived groups get the arrow and the members click action.
        actionCell.setArrowVisible(d.isArchived)
        actionCell.setLabelText(d.memberCountText)
        if (d.isArchived) {
            actionCell.setOnClickListener(ShowMembersAction(ic, d))
        }

        // The manager is the group's creator; without a creator record only the nickname is known.
        val manager = d.group.creator
        val managerName = manager?.username ?: d.group.creatorNickname
        // The placeholder drawable shows the first character of the manager name.
        val characterDrawable = TextDrawable(b.getRootContext(), managerName.first().toString())
        val managerCell = ic.managerCell.value
        managerCell.setLabelText(managerCell.binding.getRootContext().getString(2131952607, managerName))
        managerCell.setValueText(d.createdText)

        // With no creator or avatar the URL is empty, and the 24 dp letter drawable is passed as
        // the fallback.
        CellCoordinator.loadIcon(managerCell, manager?.avatarUrl ?: "", io.sentry.vendor.Conversions.dpToPx(24), characterDrawable)
        // The cell is interactive only when the creator has a uid, which is also the only case
        // where a profile click action is attached.
        managerCell.setInteractive(manager?.uid != null)
        managerCell.setArrowVisible(false)

        manager?.uid?.let { userId ->
            managerCell.setOnClickListener(ShowProfileAction(ic, userId))
        }
    }
}
