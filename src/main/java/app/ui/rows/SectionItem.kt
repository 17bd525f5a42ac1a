/*
 * List item for a section header: it inflates the single-text layout, wraps it in a
 * SectionCoordinator and binds the label with its theme text color.
 */
package app.ui.rows

import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.AttrRes
import app.ui.binding2.SingleTextBinding
import bike.cowboy.app.R.attr as DefaultAttrs
import bike.cowboy.app.R.layout as LayoutIds
import app.navigation2.ViewIds
import app.ui.kit.BindingAdapter
import app.ui.kit.Coordinator

class SectionItem(
    val label: String,
    @AttrRes val textColor: Int = DefaultAttrs.cby_colorTextPrimary
) : BindingAdapter<Coordinator, ViewBinding>() {

    override val layoutId: Int = ViewIds.cby_adapter_id_section
    /**
     * The identifier comes from the label's hash, so two sections with equal labels get the same
     * identifier.
     */
    override var identifier: Long = label.hashCode().toLong()

    override fun createCoordinator(binding: androidx.viewbinding.ViewBinding): Coordinator =
        SectionCoordinator(binding as SingleTextBinding)

    /**
     * Payloads are ignored; every bind sets both the text and the color again.
     */
    override fun bindContent(coordinator: Coordinator, binding: androidx.viewbinding.ViewBinding, payloads: List<Any>) {
        (coordinator as SectionCoordinator).bindLabel(textColor,label)
    }

    /**
     * The view is inflated without attaching to parent, which supplies only the layout params.
     */
    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): androidx.viewbinding.ViewBinding =
        SingleTextBinding.bind(inflater.inflate(LayoutIds.cby_item_section, parent, false))
}
