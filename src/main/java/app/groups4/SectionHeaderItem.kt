/*
 * Shows a single line of text as a list row; it is placed above the group search results.
 */
package app.groups4

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.TextOnlyBinding
import app.ui.items.SimpleBindingItem
import androidx.viewbinding.ViewBinding as ItemBinding
import com.google.android.material.textview.MaterialTextView

class SectionHeaderItem(val text: String) : SimpleBindingItem() {

    override val layoutId = 2131362147

    override fun bindItem(binding: ItemBinding, payloads: List<Any>) {
        // Throws ClassCastException unless the binding came from createBinding.
        binding as TextOnlyBinding
        val text = text
        binding.textView.text = text
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemBinding {
        val view = inflater.inflate(2131558787, parent, false)
        // A null root throws with the message "rootView". The inflated root must otherwise be a
        // MaterialTextView, because it becomes the whole binding.
        if (view == null) {
            throw NullPointerException("rootView")
        }
        return TextOnlyBinding(view as MaterialTextView)
    }
}
