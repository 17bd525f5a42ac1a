/*
 * Binds the created-screen layout only after checking that its four required children exist, in
 * the order stateButton, stateButtonContainer, textView, textView2. A failed lookup stops the
 * chain and throws a NullPointerException naming the view it was looking for. The one shared
 * BINDER instance is what ServiceRequestCreatedFragment hands to viewBinding.
 */
package care.confirmation.ui

import android.view.View
import androidx.viewbinding.ViewBindings
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import bike.cowboy.app.R
import bike.cowboy.app.databinding.CbyFragmentServiceRequestCreatedBinding
import bike.cowboy.coreui.views.button.StateButton
import com.google.android.material.textview.MaterialTextView

class ViewBinderFactory : (View) -> CbyFragmentServiceRequestCreatedBinding {
    override fun invoke(view: View): CbyFragmentServiceRequestCreatedBinding {
        // Tracks the view that was looked up last, for the error message
        var id = R.id.stateButton
        // An existing view of another type makes this cast throw ClassCastException instead of
        // reaching the missing-view error.
        val stateButton = ViewBindings.findChildViewById<View>(view, R.id.stateButton) as StateButton?
        if (stateButton != null) {
            id = R.id.stateButtonContainer
            val stateButtonContainer = ViewBindings.findChildViewById<View>(view, R.id.stateButtonContainer) as FrameLayout?
            if (stateButtonContainer != null) {
                id = R.id.textView
                val textView = ViewBindings.findChildViewById<View>(view, R.id.textView) as MaterialTextView?
                if (textView != null) {
                    id = R.id.textView2
                    val textView2 = ViewBindings.findChildViewById<View>(view, R.id.textView2) as MaterialTextView?
                    if (textView2 != null) {
                        // All four views are present, so the generated binding can bind them.
                        return CbyFragmentServiceRequestCreatedBinding.bind(view)
                    }
                }
            }
        }

        // Example: stateButton is found but stateButtonContainer is absent, so id still holds
        // stateButtonContainer and that resource name appears in the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        /**
         * The factory keeps no state, so one instance serves every binding.
         */
        val BINDER: ViewBinderFactory = ViewBinderFactory()
    }
}
