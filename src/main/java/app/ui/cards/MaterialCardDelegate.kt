package app.ui.cards

import bike.cowboy.app.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.allViews
import app.common.util.ViewUtils
import app.ui.binding.GroupCardBinding

class MaterialCardDelegate : sj.a_2() {

    private val itemType: Int = R.id.item_card

    override fun f(): Int = itemType

    /**
     * Binding resets the card rather than filling it: every leaf view shows its shadow and text
     * views lose their text. Payloads are not read.
     */
    override fun k(binding: androidx.viewbinding.ViewBinding, payloads: List<Any?>) {
        // Throws ClassCastException for any other binding type.
        val cardBinding = binding as GroupCardBinding
        cardBinding.cardView.apply {
            isClickable = false

            // Clear every leaf view of the card
            allViews.filter(LeafViewFilter)
                .iterator()
                .forEach { view: View ->
                    if (view is TextView) view.text = null
                    ViewUtils.setShadowVisible(view, true)
                }

        }

    }


    override fun l(inflater: LayoutInflater, parent: ViewGroup): androidx.viewbinding.ViewBinding {
        return GroupCardBinding.inflate(inflater, parent)
    }
}
