/*
 * A list row showing one numbered order entry. inflateBinding inflates the row layout and checks
 * that its four child views exist. createCoordinator wraps that binding in an
 * OrderItemCoordinator. bindContent writes the number, title and body into the views and wires the
 * click handler.
 */
package app.ui.orders

import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.care.servicerequest.ClickActionDispatcher
import app.ui.binding.OrderItemBinding
import app.ui.kit.BindingAdapter
import app.ui.kit.Coordinator
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.messaging.PostedViewRunnable
import app.keyevent.ViewFinder

class OrderItem(
    private val orderNumber: String,
    private val title: String,
    private val text: String
): BindingAdapter<Coordinator, ViewBinding>() {
    override val layoutId: Int
        get() = 2131362134
    /**
     * Derived from the order number's hash, so rows with equal numbers get equal identifiers, and
     * different numbers can still collide.
     */
    override var identifier: Long = orderNumber.hashCode().toLong()

    /**
     * Reads views from the coordinator's binding rather than the binding parameter; a coordinator
     * not made by createCoordinator throws ClassCastException.
     */
    override fun bindContent(
        coordinator: Coordinator,
        binding: androidx.viewbinding.ViewBinding,
        payloads: List<Any>
    ) {
        (coordinator as OrderItemCoordinator).binding.run {
            orderNumberText.text = orderNumber
            titleText.text = title
            bodyText.text = text
            // The runnable runs later on the view's message queue, after the texts above are set
            // and this method has returned.
            bodyText.post(PostedViewRunnable(coordinator, 13))
            rootLayout.setOnClickListener(ClickActionDispatcher(coordinator, 2))
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup): androidx.viewbinding.ViewBinding {
        val view = inflater.inflate(2131558888, group, false)
        // Tracks the view being looked up, for the error message
        var id = 2131361941
        // id is advanced before each lookup, so the exception names the first child view that is
        // missing.
        val icon = ViewFinder.findChildViewById(2131361941, view) as ImageView?
        if (icon != null) {
            id = 2131363006
            val titleText = ViewFinder.findChildViewById(2131363006, view) as MaterialTextView?
            if (titleText != null) {
                id = 2131363360
                val orderNumberText = ViewFinder.findChildViewById(2131363360, view) as MaterialTextView?
                if (orderNumberText != null) {
                    id = 2131363861
                    val bodyText = ViewFinder.findChildViewById(2131363861, view) as MaterialTextView?
                    if (bodyText != null) {
                        // The root is cast to ConstraintLayout, so a layout with a different root
                        // view type throws ClassCastException.
                        return OrderItemBinding(view as ConstraintLayout, icon, titleText, orderNumberText, bodyText)
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException if the id has no resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun createCoordinator(binding: androidx.viewbinding.ViewBinding): Coordinator = OrderItemCoordinator(binding as OrderItemBinding)
}
