/*
 * Describes a list item that inflates a card layout, requires two TextView children, and wraps the
 * root CardView in CardBinding3. Binding content only casts the binding, and each coordinator is a
 * new UnitCoordinator.
 */
package tripdetails

import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.ui.binding.CardBinding3
import app.ui.kit.BindingAdapter
import app.ui.kit.Coordinator
import app.keyevent.ViewFinder

class NodeItemsSection(
    val nodesIds: List<String>
) : BindingAdapter<Coordinator, ViewBinding>() {

    override val layoutId: Int = 2131362229

    override fun bindContent(coordinator: Coordinator, binding: ViewBinding, payloads: List<Any>) {
        // The cast throws ClassCastException if a binding of another type is passed in.
        binding as CardBinding3
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        // With attachToRoot false, the parent only supplies layout parameters, and the list
        // attaches the view itself.
        val view = inflater.inflate(2131558842, parent, false)
        var id = 2131362543
        // Both children are checked in turn; id names the one being checked, so the exception
        // reports the first one missing.
        if (ViewFinder.findChildViewById(2131362543, view) as TextView? != null) {
            id = 2131363902
            if (ViewFinder.findChildViewById(2131363902, view) as TextView? != null) {
                return CardBinding3(view as CardView)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun createCoordinator(binding: ViewBinding): Coordinator {
        binding as CardBinding3
        return UnitCoordinator()
    }
}
