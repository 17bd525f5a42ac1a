/*
 * Loading placeholder row that inflates the rider layout but shows no data. It hides the badge and
 * footer and makes the row unclickable and unselectable. It then clears the text and turns on the
 * shadow for every leaf view, giving a skeleton look.
 */
package app.map.render

import bike.cowboy.app.R
import app.common.util.ViewUtils
import app.ui.binding.CardItemBinding
import app.ui.kit.BindingAdapter
import app.ui.kit.Coordinator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.allViews

class PlaceholderRowItem : BindingAdapter<Coordinator, CardItemBinding>() {

    override val layoutId: Int = 2131362181


    override var isSelectable: Boolean = false

    override fun bindContent(coordinator: Coordinator, binding: CardItemBinding, payloads: List<Any>) {
        with(binding) {
            root.isClickable = false
            badge.visibility = View.GONE
            footer.root.visibility = View.GONE

            // Only leaf views are changed, so containers keep their normal appearance while each
            // text and image view gets the shadow.
            root.allViews
                .filter(NonGroupViewFilter)
                .forEach { v ->
                    if (v is TextView) v.text = null
                    ViewUtils.setShadowVisible(v, true)
                }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup): CardItemBinding {
        return CardItemBinding.bind(inflater.inflate(R.layout.item_rider, group, false))
    }

    /**
     * The rider coordinator is reused only to satisfy the adapter type, because bindContent never
     * calls its bind.
     */
    override fun createCoordinator(binding: CardItemBinding): Coordinator = RiderRowCoordinator(binding)
}
