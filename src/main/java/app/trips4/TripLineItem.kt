/*
 * Binds one summary row into a line cell and creates the cell's holder. The binding shows the
 * title and value, with a loading placeholder, and shows an end icon for partial data.
 */
package app.trips4

import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import app.common.util.ViewUtils
import bike.cowboy.app.R.layout as LayoutIds
import app.ui.binding2.IconItemBinding
import app.ui.kit.BindingAdapter
import app.ui.kit.Coordinator
import datastore.isTrue

class TripLineItem(val model: SummaryItemRenderer) : BindingAdapter<Coordinator, ViewBinding>() {

    /**
     * Seeded from the data class hash, so equal models get equal identifiers unless one is
     * assigned later.
     */
    private var id = model.hashCode().toLong()

    override var identifier: Long
        get() = id
        set(id) {
            this.id = id
        }

    override val layoutId = 2131362245


    override fun bindContent(holder: Coordinator, binding: ViewBinding, payloads: List<Any>) {
        holder as TripCellHolder
        binding as IconItemBinding
        val isLoading = model.isLoading
        // While loading, the value text is blanked and the shadow placeholder is shown.
        val value = if (!isLoading) model.value else ""
        holder.binding.labelTextView.text = model.title
        holder.binding.valueTextView.text = value
        ViewUtils.setShadowVisible(holder.binding.valueTextView, isLoading)
        // The end icon appears only when the title matches one of the model's help texts and
        // hasPartialData is true.
        val rightIcon =
            if (model.helpTexts.contains(model.title) && model.hasPartialData.isTrue()) {
                2131231100
            } else {
                // Zero passes no drawable, which clears any icon left from an earlier bind of this
                // cell.
                0
            }
        holder.binding.labelTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            rightIcon,
            0
        )
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return IconItemBinding.bind(inflater.inflate(LayoutIds.cby_item_cell_line, parent, false))
    }

    override fun createCoordinator(binding: ViewBinding): Coordinator {
        return TripCellHolder(binding as IconItemBinding)
    }

}
