/*
 * Adapter delegate for group cards. It inflates GroupCardBinding and creates a coordinator with no
 * state. On bind it makes the card root non-clickable, then walks its leaf views, clearing the
 * text of each TextView and showing the shadow on each leaf.
 */
package app.ui.cards

import bike.cowboy.app.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.allViews
import app.common.util.ViewUtils
import app.ui.binding.GroupCardBinding
import app.ui.kit.BindingAdapter
import app.ui.kit.Coordinator

class MaterialCardDelegate : BindingAdapter<Coordinator, androidx.viewbinding.ViewBinding>() {

    override val layoutId: Int = R.id.item_card

    override fun bindContent(coordinator: Coordinator, binding: androidx.viewbinding.ViewBinding, payloads: List<Any>) {
        // Throws ClassCastException unless the binding came from this delegate's inflateBinding.
        val cardBinding = binding as GroupCardBinding
        cardBinding.rootView.apply {
            isClickable = false

            // Clear every leaf view of the card
            allViews.filter(LeafViewFilter)
                .iterator()
                .forEach { view: View ->
                    if (view is TextView) view.text = null
                    // Runs for every leaf, not only TextViews, so images and other leaf widgets
                    // also get their shadow shown.
                    ViewUtils.setShadowVisible(view, true)
                }

        }

    }


    override fun createCoordinator(binding: androidx.viewbinding.ViewBinding): Coordinator = object : Coordinator {}

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): androidx.viewbinding.ViewBinding {
        return GroupCardBinding.inflate(inflater, parent)
    }
}
