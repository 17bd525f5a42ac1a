/*
 * Renders the trailing show-all card of a shop strip. It carries only the URL that ShopSection
 * opens on click, and its identifier is that URL's hash.
 */
package app.shop

import bike.cowboy.app.R
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import app.ui.binding.TypedRootBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import app.ui.items.SimpleBindingItem
import androidx.viewbinding.ViewBinding as BindingRoot
import app.keyevent.ViewFinder as ViewLookup

internal class UrlItem(val url: String) : SimpleBindingItem() {

    override var identifier: Long = url.hashCode().toLong()

    val isSticky: Boolean
        get() = false

    /**
     * Always true, since the link card is never a placeholder.
     */
    val hasItem: Boolean = true

    override val layoutId: Int = R.id.shop_link_item

    /** The card shows no item data, so binding leaves it as inflated. */
    override fun bindItem(binding: BindingRoot, payloads: List<Any>) {
    }

    /**
     * Inflates item_shop_link and checks for image, title and arrow in that order. The first one
     * missing is named in the thrown exception. Otherwise the root card is wrapped, and the child
     * views are not kept.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): BindingRoot {
        val view = inflater.inflate(R.layout.item_shop_link, parent, false)
        val root = view as MaterialCardView
        var missingId = R.id.image
        if (ViewLookup.findChildViewById(R.id.image, view) as ImageView? != null) {
            missingId = R.id.title
            if (ViewLookup.findChildViewById(R.id.title, view) as MaterialTextView? != null) {
                missingId = R.id.arrow
                if (ViewLookup.findChildViewById(R.id.arrow, view) as ImageView? != null) {
                    return TypedRootBinding(root, 0)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
