/*
 * Turns one country into a list row. inflateBinding inflates the country picker row layout into a
 * TextBinding, createCoordinator wraps that binding in a CountryViewHolder, and bindContent writes
 * the renderer's display name into the row's text view. The renderer also gives the locale-based
 * identifier and the name that CountryFilter searches.
 */
package country.picker

import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import bike.cowboy.coreui.R
import app.ui.binding2.TextBinding
import app.ui.kit.BindingAdapter
import app.ui.kit.Coordinator

class CountryItem(
    val renderer: CountryRenderer
) : BindingAdapter<Coordinator, ViewBinding>() {
    override val layoutId = R.id.cby_adapter_id_country_picker_item
    /**
     * Equal locales give equal IDs; the adapter can replace this value.
     */
    override var identifier: Long = renderer.locale.hashCode().toLong()

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewBinding {
        val view = inflater.inflate(R.layout.cby_item_country_picker, parent, false)
        // The id variable is set again before each lookup, so the exception below names the
        // missing view: checkmark is checked first, then name.
        var id = R.id.checkmark
        if (ViewBindings.findChildViewById<android.view.View>(view, id) as AppCompatImageView? != null) {
            id = R.id.name
            val textView = ViewBindings.findChildViewById<android.view.View>(view, id) as TextView?
            if (textView != null) {
                return TextBinding(view as ConstraintLayout, textView)
            }
        }
        throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(id)}"
        )
    }

    override fun bindContent(
        holder: Coordinator,
        binding: ViewBinding,
        payloads: List<Any>
    ) {
        // Both casts expect the holder and binding to come from this class's createCoordinator and
        // inflateBinding; any other pair throws ClassCastException.
        holder as CountryViewHolder
        binding as TextBinding
        holder.binding.textView.text = renderer.name
    }

    override fun createCoordinator(binding: ViewBinding): Coordinator =
        CountryViewHolder(binding as TextBinding)
}
