/*
 * A list row showing the description text in a single MaterialTextView inflated from the
 * description layout.
 */
package app.items

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.TextOnlyBinding
import app.ui.items.SimpleBindingItem
import bike.cowboy.app.R
import com.google.android.material.textview.MaterialTextView
import androidx.viewbinding.ViewBinding as ItemBinding

/** The request's description, a paragraph of its detail list. */
class DescriptionItem(val text: String) : SimpleBindingItem() {

    override val layoutId = R.layout.cby_item_request_description

    /**
     * The text is set on every bind, so a recycled view never keeps stale text.
     */
    override fun bindItem(binding: ItemBinding, payloads: List<Any>) {
        (binding as TextOnlyBinding).textView.text = text
    }

    /**
     * Inflated without attaching, since the list adds the row to the parent.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemBinding =
        TextOnlyBinding(inflater.inflate(R.layout.cby_item_request_description, parent, false) as MaterialTextView)
}
