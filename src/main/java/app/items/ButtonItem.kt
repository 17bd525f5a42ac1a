/*
 * A list row that inflates a single MaterialButton, shows title on it and hands taps to a
 * dispatcher built around this item.
 */
package app.items

import android.view.LayoutInflater
import android.view.ViewGroup
import app.care.servicerequest.ClickActionDispatcher
import app.ui.binding.ButtonBinding
import app.ui.items.SimpleBindingItem
import bike.cowboy.app.R
import com.google.android.material.button.MaterialButton
import androidx.viewbinding.ViewBinding as ItemBinding

/** A list row holding one button titled [title]; a tap runs [clicks]. */
class ButtonItem(val title: String, val clicks: () -> Unit) : SimpleBindingItem() {

    /**
     * Must match the layout createBinding inflates.
     */
    override val layoutId = R.layout.cby_item_list_button

    /**
     * Runs the clicks lambda and returns its result.
     */
    fun action() = clicks()

    override fun bindItem(binding: ItemBinding, payloads: List<Any>) {
        val button = (binding as ButtonBinding).rootView
        button.text = title
        // The listener is set again on each bind, replacing the one left by the previous item that
        // used this view.
        button.setOnClickListener(ClickActionDispatcher(this, 1))
    }

    /**
     * attachToRoot is false because the list adds the row to its parent itself.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemBinding =
        ButtonBinding(inflater.inflate(R.layout.cby_item_list_button, parent, false) as MaterialButton)
}
