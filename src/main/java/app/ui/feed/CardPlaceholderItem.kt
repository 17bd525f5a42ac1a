/*
 * List item that inflates the regular card layout and turns it into a skeleton that cannot be
 * clicked. Every leaf view is shadowed, and leaf text views are also emptied.
 */
package app.ui.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.allViews
import androidx.viewbinding.ViewBinding
import app.common.util.ViewUtils
import app.ui.binding.CardItemBinding
import app.ui.list.BaseListItem

class CardPlaceholderItem : BaseListItem() {
    override val layoutId: Int = 2131362107

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): ViewBinding? {
        return CardItemBinding.inflate(inflater, parent)
    }

    override fun bind(binding: ViewBinding, payloads: List<Any>) {
        val cardBinding = binding as CardItemBinding
        // super.bind runs first, so any text it puts into leaf text views is cleared below.
        super.bind(cardBinding, payloads)

        with(cardBinding.root) {
            isClickable = false

            // Blank out every leaf view of the card
            allViews
                .filter(NonViewGroupFilter)
                .forEach {
                    (it as? TextView)?.text = null
                    // The shadow applies to every leaf, not only text views, so images and other
                    // widgets are covered as well.
                    ViewUtils.setShadowVisible(it, true)
                }
        }

    }
}
