/*
 * Renders one group member as a list cell. It inflates the shared cell layout, wraps it in a
 * MemberCellCoordinator, then fills in an icon, the member name and the join label. The icon
 * loader receives the avatar URL together with a letter drawable built from the name.
 */
package app.community.members

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding2.DetailItemBinding
import app.ui.kit.BindingAdapter
import app.ui.rows.CellCoordinator
import app.ui.widgets.TextDrawable
import bike.cowboy.app.R
import ui.view.getRootContext

class MemberListItem(val renderer: GroupMemberRow) : BindingAdapter<MemberCellCoordinator, DetailItemBinding>() {
    /**
     * Identifies this item type to the adapter; the layout itself comes from inflateBinding.
     */
    override val layoutId = R.id.group_member_item

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): DetailItemBinding {
        // Inflated without attaching, so the recycler view can add the cell to the parent itself.
        val bindingF = inflater.inflate(R.layout.cby_item_cell, parent, false)
        return DetailItemBinding.bind(bindingF)
    }

    override fun createCoordinator(binding: DetailItemBinding) = MemberCellCoordinator(binding)

    override fun bindContent(
        coordinator: MemberCellCoordinator,
        binding: DetailItemBinding,
        payloads: List<Any>
    ) {
        val model = renderer
        val name = model.name

        // The drawable text is the first letter of the member name.
        val capText = name.first().toString()
        val factory =
            TextDrawable(
                context = coordinator.binding.getRootContext(),
                text = capText
            )
        // The icon is sized at 52 dp, converted to pixels for the current screen density.
        val imageSize = io.sentry.vendor.Conversions.dpToPx(52)
        // A missing avatar URL becomes an empty string, so the loader always receives a string
        // alongside the letter drawable.
        CellCoordinator.loadIcon(coordinator, model.status.orEmpty(), imageSize, factory)
        coordinator.setLabelText(name)
        coordinator.setValueText(model.joinedLabel)
        coordinator.setArrowVisible(false)
    }
}
