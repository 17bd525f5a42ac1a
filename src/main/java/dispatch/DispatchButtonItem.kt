package dispatch

import android.view.LayoutInflater
import android.view.ViewGroup
import app.care.servicerequest.ServiceRequestRenderer
import app.ui.binding.TextOnlyBinding
import app.ui.items.SimpleBindingItem
import bike.cowboy.app.R
import com.google.android.material.textview.MaterialTextView
import androidx.viewbinding.ViewBinding as ItemBinding

/**
 * The step a waiting request is at (delivery, payment, address or a visit), shown as the
 * request's badge with its detail text and, where the status has one, its status icon.
 */
class DispatchButtonItem(val renderer: ServiceRequestRenderer) : SimpleBindingItem() {

    override val layoutId = R.layout.cby_item_request_dispatch

    override fun bindItem(binding: ItemBinding, payloads: List<Any>) {
        val textView = (binding as TextOnlyBinding).textView
        textView.text = renderer.detailText()
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(renderer.badgeIcon() ?: 0, 0, renderer.statusIcon() ?: 0, 0)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemBinding =
        TextOnlyBinding(inflater.inflate(R.layout.cby_item_request_dispatch, parent, false) as MaterialTextView)
}
