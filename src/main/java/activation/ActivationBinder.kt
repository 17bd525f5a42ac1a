/*
 * Turns an inflated activation layout into an InsuranceActivationBinding by looking up each
 * required child view by id and failing fast when one is missing. Lookups run in a fixed order, so
 * the first absent id in that order is the one named in the exception. Two views are looked up
 * only to confirm they exist, and the rest are passed to the binding constructor along with the
 * root. A single shared instance is exposed through BINDER.
 */
package activation

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import bike.cowboy.app.R
import bike.cowboy.coreui.views.activation.ActivationEditText
import bindings.InsuranceActivationBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import app.keyevent.ViewFinder as ViewLookup

internal class ActivationBinder : (View) -> InsuranceActivationBinding {
    override fun invoke(view: View): InsuranceActivationBinding {
        // Only checked for presence, not kept in the binding
        val id_description = R.id.description
        // Every lookup follows the same pattern. A null result becomes a NullPointerException
        // whose message carries the full resource name from getResourceName, in the form
        // package:id/description, so the log shows which id the layout lacks.
        ViewLookup.findChildViewById<TextView>(id_description, view) ?: let {
            val missingId = view.resources.getResourceName(id_description)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val id_codeInput = R.id.code_input
        val codeInput = ViewLookup.findChildViewById<ActivationEditText>(id_codeInput, view) ?: let {
            val missingId = view.resources.getResourceName(id_codeInput)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val id_submit = R.id.submit
        val submit = ViewLookup.findChildViewById<MaterialButton>(id_submit, view) ?: let {
            val missingId = view.resources.getResourceName(id_submit)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val id_message = R.id.message
        val message = ViewLookup.findChildViewById<TextView>(id_message, view) ?: let {
            val missingId = view.resources.getResourceName(id_message)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val id_animation_view = R.id.animation_view
        val animationView = ViewLookup.findChildViewById<LottieAnimationView>(id_animation_view, view) ?: let {
            val missingId = view.resources.getResourceName(id_animation_view)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val id_secondary_button = R.id.secondary_button
        val secondaryButton = ViewLookup.findChildViewById<MaterialButton>(id_secondary_button, view) ?: let {
            val missingId = view.resources.getResourceName(id_secondary_button)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        // Only checked for presence, not kept in the binding
        val id_progress = R.id.progress
        ViewLookup.findChildViewById<TextView>(id_progress, view) ?: let {
            val missingId = view.resources.getResourceName(id_progress)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val id_error_icon = R.id.error_icon
        val errorIcon = ViewLookup.findChildViewById<ImageView>(id_error_icon, view) ?: let {
            val missingId = view.resources.getResourceName(id_error_icon)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val id_error_divider = R.id.error_divider
        // Looked up as a plain View, so any view type under error_divider satisfies the check.
        val errorDivider = ViewLookup.findChildViewById<View>(id_error_divider, view) ?: let {
            val missingId = view.resources.getResourceName(id_error_divider)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val id_error_text = R.id.error_text
        val errorText = ViewLookup.findChildViewById<TextView>(id_error_text, view) ?: let {
            val missingId = view.resources.getResourceName(id_error_text)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        // The root itself must be a NestedScrollView or this cast throws ClassCastException. The
        // kept views follow the root in the same order they were looked up.
        return InsuranceActivationBinding(view as NestedScrollView, codeInput, submit, message, animationView, secondaryButton,
                errorIcon, errorDivider, errorText)
    }

    companion object {
        @JvmField val BINDER: (View) -> InsuranceActivationBinding = ActivationBinder()
    }
}
