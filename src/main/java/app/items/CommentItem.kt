/*
 * A list row that inflates one MaterialTextView from the comment layout and shows the comment text
 * in it on every bind.
 */
package app.items

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.TextOnlyBinding
import app.ui.items.SimpleBindingItem
import bike.cowboy.app.R
import com.google.android.material.textview.MaterialTextView
import androidx.viewbinding.ViewBinding as ItemBinding

/** The comment left on the request's appointment. */
class CommentItem(val text: String) : SimpleBindingItem() {

    override val layoutId = R.layout.cby_item_request_comment

    /**
     * Overwrites any text left by the previous item bound to this view.
     */
    override fun bindItem(binding: ItemBinding, payloads: List<Any>) {
        (binding as TextOnlyBinding).textView.text = text
    }

    /**
     * The root is cast to MaterialTextView, so the layout's root must be one.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemBinding =
        TextOnlyBinding(inflater.inflate(R.layout.cby_item_request_comment, parent, false) as MaterialTextView)
}
