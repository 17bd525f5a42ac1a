/*
 * Shows one included service's name as a single text row: createBinding inflates the row layout
 * and wraps it in a TextOnlyBinding, and bindItem writes the name into that binding, ignoring
 * payloads.
 */
package servicedetail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.TextOnlyBinding
import app.ui.items.SimpleBindingItem
import bike.cowboy.app.R
import com.google.android.material.textview.MaterialTextView
import androidx.viewbinding.ViewBinding as ItemBinding

/** A list row naming one included service. */
class IncludedItemModel(val model: IncludedItemRenderer) : SimpleBindingItem() {

    override val layoutId = R.layout.cby_item_included_service

    override fun bindItem(binding: ItemBinding, payloads: List<Any>) {
        (binding as TextOnlyBinding).textView.text = model.name
    }

    /**
     * The layout's root view must be a MaterialTextView or this cast throws, and bindItem's cast
     * needs this same binding type back.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemBinding =
        TextOnlyBinding(inflater.inflate(R.layout.cby_item_included_service, parent, false) as MaterialTextView)
}
