/*
 * Builds the reschedule-appointment binding from an inflated root view. It looks up each required
 * child by id and fails fast with a NullPointerException that names the missing id's resource. It
 * checks seven views: two image views are checked only for presence, and the other five go into
 * the binding along with the root.
 */
package appointment

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.CbyFragmentCmsRescheduleAppointmentBinding
import bike.cowboy.app.R
import bike.cowboy.coreui.views.button.StateButton
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

class ViewBindingFunction : (View) -> CbyFragmentCmsRescheduleAppointmentBinding {
    companion object {
        /**
         * One shared instance, passed to the fragment's viewBinding delegate.
         */
        val bindingFactory: ViewBindingFunction = ViewBindingFunction()
    }

    override fun invoke(view: View): CbyFragmentCmsRescheduleAppointmentBinding {
        // The resource name is looked up only when a view is missing.
        val buttons = view.findViewById<MaterialButton>(2131362088) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362088)}")
        // Required to be present, but not kept in the binding.
        view.findViewById<AppCompatImageView>(2131362416) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362416)}")
        val addressButton = view.findViewById<StateButton>(2131362451) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362451)}")
        val buyButton = view.findViewById<MaterialTextView>(2131362546) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362546)}")
        view.findViewById<AppCompatImageView>(R.id.camera_action_component_image) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.camera_action_component_image)}")
        val textToleranceView = view.findViewById<AppCompatImageView>(2131363842) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131363842)}")
        val krakenName = view.findViewById<MaterialTextView>(R.id.kraken_name) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.kraken_name)}")
        // The root must be a ConstraintLayout, or the cast throws ClassCastException. The views go
        // to the constructor in this fixed order.
        return CbyFragmentCmsRescheduleAppointmentBinding(view as ConstraintLayout, buttons, addressButton, buyButton, textToleranceView, krakenName)
    }
}
