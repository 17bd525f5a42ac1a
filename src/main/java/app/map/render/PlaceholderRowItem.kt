package app.map.render

import bike.cowboy.app.R
import app.common.util.setShadowVisible
import app.ui.binding.CardItemBinding
import app.ui.kit.BaseBindingItem
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.allViews

/**
 * Loading row that reuses the rider layout with its text cleared and shadows shown.
 */
class PlaceholderRowItem : BaseBindingItem<CardItemBinding>() {

    private val viewType = 2131362181

    override fun getType(): Int = viewType

    /**
     * Neither selectable nor clickable, so placeholders ignore taps.
     */
    override fun isSelectable(): Boolean = false

    override fun bindView(binding: CardItemBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        with(binding) {
            root.isClickable = false
            badge.visibility = View.GONE
            footer.container.visibility = View.GONE

            // Only leaf views are changed: text is cleared so no recycled content shows, and each
            // leaf gets a shadow.
            root.allViews
                .filter(NonGroupViewFilter)
                .forEach { v ->
                    if (v is TextView) v.text = null
                    v.setShadowVisible(true)
                }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): CardItemBinding {
        return CardItemBinding.bind(inflater.inflate(R.layout.item_rider, group, false))
    }
}
