/*
 * Binds a contact's display name and formatted number into a detail cell and gives the adapter its
 * layout, binding and coordinator.
 */
package app.contacts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import bike.cowboy.app.R.layout as LayoutIds
import app.ui.binding2.DetailItemBinding
import app.ui.kit.BindingAdapter
import app.ui.kit.Coordinator
import ui.view.rootContext as context
import io.sentry.util.ContextHelpers

class ContactItemModel(val model: ContactInfo) : BindingAdapter<Coordinator, ViewBinding>() {
    // View type id of this cell
    private val viewType = 2131362154
    /**
     * ContactInfo does not override hashCode, so the default id differs per instance even for the
     * same contact.
     */
    private var id: Long = model.hashCode().toLong()

    override var identifier: Long
        get() = id
        set(id) {
            this.id = id
        }

    override val layoutId: Int = viewType
    /**
     * Reads views through the coordinator's binding, so the coordinator must be the
     * BikeCellViewHolder built by createCoordinator, or the cast throws.
     */
    override fun bindContent(coordinator: Coordinator, binding: ViewBinding, payloads: List<Any>) =
        (coordinator as BikeCellViewHolder).binding.run {
        // Background color resolved from a theme attribute
        rootLayout.setBackgroundColor(ContextHelpers.themeColor(2130968813, context))
        coordinator.setLabelText(model.displayName)
        coordinator.setValueText(model.formattedNumber)
        Unit
    }

    /**
     * attachToRoot is false, so the inflated view is not added to the group here.
     */
    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup): ViewBinding =
        DetailItemBinding.bind(inflater.inflate(LayoutIds.cby_item_cell, group, false))

    override fun createCoordinator(binding: ViewBinding): Coordinator =
        BikeCellViewHolder(binding as DetailItemBinding)
}
