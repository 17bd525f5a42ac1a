/*
 * Builds the success screen's view binding from an inflated root view. It looks up five required
 * children by ID and casts each to its widget type, failing with a NullPointerException that names
 * the first missing ID. The companion holds one shared instance to use as the binding factory.
 */
package app.componentupdate

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.keyevent.ViewFinder as Views
import app.ui.binding.ComponentUpdateSuccessBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton

internal class SuccessBindingFunction : Function1<View, ComponentUpdateSuccessBinding> {
    override fun invoke(view: View): ComponentUpdateSuccessBinding {
        // id is reassigned before each lookup, so every error message reports the resource name of
        // the view that was actually missing.
        var id = 2131361857
        var view2: View? = Views.findChildViewById(id, view)
        if (view2 == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        } else {
            // A child with this ID but a different widget type fails here with ClassCastException
            // rather than with the missing-view message.
            val doneBtn = view2 as MaterialButton

            id = 2131362016
            view2 = Views.findChildViewById(id, view)
            if (view2 == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            } else {
                val bikeImage = view2 as ImageView

                id = 2131362543
                view2 = Views.findChildViewById(id, view)
                if (view2 == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
                } else {
                    val title = view2 as TextView

                    id = 2131363762
                    view2 = Views.findChildViewById(id, view)
                    if (view2 == null) {
                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
                    } else {
                        val updateAnother = view2 as FloatingActionButton

                        id = 2131363902
                        view2 = Views.findChildViewById(id, view)
                        if (view2 == null) {
                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
                        } else {
                            val footer = view2 as TextView

                            // The root itself must be a ConstraintLayout. The binding takes the
                            // root and then the five children in exactly this order.
                            return ComponentUpdateSuccessBinding(view as ConstraintLayout, doneBtn, bikeImage, title, updateAnother, footer)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The function holds no state, so one instance serves every call.
         */
        val bindingFactory: Function1<View, ComponentUpdateSuccessBinding> = SuccessBindingFunction()
    }
}
