/*
 * Adapter delegate that inflates the page_main layout into a SingleLayoutBinding, after checking
 * that the demo_coordinator_text view exists. It wraps each binding in a CoordinatorHolder.
 * bindContent only casts the coordinator and the binding: it fails fast on mismatched types and
 * changes no view.
 */
package app.ui.coordinator

import bike.cowboy.app.R
import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.SingleLayoutBinding
import app.ui.kit.BindingAdapter
import app.ui.kit.Coordinator
import com.google.android.material.textview.MaterialTextView

class CoordinatorDelegate : BindingAdapter<Coordinator, ViewBinding>() {

    override val layoutId: Int = R.id.coordinator_item

    override fun bindContent(coordinator: Coordinator, binding: androidx.viewbinding.ViewBinding, payloads: List<Any>) {
        val holder = coordinator as CoordinatorHolder
        val binding = binding as SingleLayoutBinding
    }


    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): androidx.viewbinding.ViewBinding {
        // attachToRoot is false, so the parent only supplies layout params and the adapter
        // attaches the view itself.
        val root = inflater.inflate(R.layout.page_main, parent, false);
        // Searches the root's descendants for the text view; the nullable cast yields null when
        // the id is absent.
        val initialText = ViewBindings.findChildViewById<android.view.View>(root, R.id.demo_coordinator_text) as MaterialTextView?
        if (initialText == null) {
            val name = root.resources.getResourceName(R.id.demo_coordinator_text)
            // The message names the view by its resource entry name rather than the numeric id.
            throw NullPointerException("Missing required view with ID: $name");
        }
        // Throws ClassCastException if the root of page_main is not a ConstraintLayout.
        return SingleLayoutBinding(root as ConstraintLayout)
    }

    override fun createCoordinator(binding: androidx.viewbinding.ViewBinding): Coordinator {
        // This cast only holds for bindings made by this delegate's inflateBinding.
        return CoordinatorHolder(binding as SingleLayoutBinding)
    }
}
