/*
 * A list item that puts the names of a request's items into one text view, joined by line breaks,
 * using the text-only binding that it inflates itself.
 */
package itemnames

import android.view.LayoutInflater
import android.view.ViewGroup
import app.care.servicerequest.ServiceRequestRenderer
import app.ui.binding.TextOnlyBinding
import app.ui.items.SimpleBindingItem
import bike.cowboy.app.R
import com.google.android.material.textview.MaterialTextView
import androidx.viewbinding.ViewBinding as ItemBinding

/** The services a request includes, one name a line. */
class ItemNamesItem(val renderer: ServiceRequestRenderer) : SimpleBindingItem() {

    override val layoutId = R.layout.cby_item_request_item_names

    /**
     * The cast assumes the binding came from createBinding below. A null list of names gives empty
     * text.
     */
    override fun bindItem(binding: ItemBinding, payloads: List<Any>) {
        (binding as TextOnlyBinding).textView.text =
            renderer.itemNames.orEmpty().joinToString("\n") { it.model.name }
    }

    /**
     * The view is inflated against the parent for its layout params but not attached, leaving that
     * to the list.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemBinding =
        TextOnlyBinding(inflater.inflate(R.layout.cby_item_request_item_names, parent, false) as MaterialTextView)
}
