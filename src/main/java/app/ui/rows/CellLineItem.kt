/*
 * Shows one CellItemModel as a list row: the layout is inflated and bound as an IconItemBinding,
 * wrapped in an InfoRow, and filled from the model in bindContent. The binding and coordinator are
 * typed as base types and cast back, so they must come from this item's own inflateBinding and
 * createCoordinator.
 */
package app.ui.rows

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import bike.cowboy.app.R.layout as LayoutIds
import app.navigation2.ViewIds
import app.ui.binding2.IconItemBinding
import app.ui.kit.BindingAdapter
import app.ui.kit.Coordinator
import io.sentry.util.j
import ui.view.getRootContext

/**
 * Adapter item for a cell line (label: value) with an optional icon.
 */
class CellLineItem(
    private val model: CellItemModel,
) : BindingAdapter<Coordinator, ViewBinding>() {
    override val layoutId: Int
        get() = ViewIds.cby_adapter_id_cell_line

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): ViewBinding = IconItemBinding.bind(inflater.inflate(LayoutIds.cby_item_cell_line, parent, false))

    override fun createCoordinator(binding: ViewBinding): Coordinator = InfoRow(binding as IconItemBinding)

    override fun bindContent(
        coordinator: Coordinator,
        binding: ViewBinding,
        payloads: List<Any>,
    ) {
        val row = coordinator as InfoRow
        binding as IconItemBinding
        row.bindLabels(model.label, model.value)
        with(row.binding) {
            // Each bind sets visibility from iconResId and clears the filter when iconTintResId is
            // null, overwriting an earlier bind; with no icon the old image stays but is hidden.
            iconImageView.isVisible = model.iconResId != null
            model.iconResId?.let { iconImageView.setImageResource(it) }
            model.iconTintResId?.let {
                iconImageView.setColorFilter(it.j(getRootContext()))
            } ?: iconImageView.clearColorFilter()
        }
    }
}
