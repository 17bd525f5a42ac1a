/*
 * Builds an InsuranceActivationSuccessBinding from an inflated success layout by looking up each
 * required child by id. It fails fast with a NullPointerException that names the first missing
 * resource in lookup order. The cell child is itself bound through CellBinding, so the result
 * holds a nested binding instead of the raw view. The two icons are checked only for presence. One
 * stateless instance is shared through BINDER.
 */
package activation

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import bike.cowboy.app.R
import bindings.InsuranceActivationSuccessBinding
import app.ui.binding2.CellBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import app.keyevent.ViewFinder as ViewLookup

internal class SuccessBinder : (View) -> InsuranceActivationSuccessBinding {
    override fun invoke(view: View): InsuranceActivationSuccessBinding {
        val id_contentLayout = R.id.content_layout
        // Each null lookup becomes a NullPointerException whose message is built from
        // getResourceName, for example package:id/content_layout, so the log shows which id the
        // layout lacks.
        val contentLayout = ViewLookup.findChildViewById<ConstraintLayout>(id_contentLayout, view) ?: let {
            val missingId = view.resources.getResourceName(id_contentLayout)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val id_titleView = R.id.title_view
        val titleView = ViewLookup.findChildViewById<TextView>(id_titleView, view) ?: let {
            val missingId = view.resources.getResourceName(id_titleView)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val id_summaryView = R.id.summary_view
        val summaryView = ViewLookup.findChildViewById<MaterialTextView>(id_summaryView, view) ?: let {
            val missingId = view.resources.getResourceName(id_summaryView)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val id_cell = R.id.cell
        // Looked up as a plain View because CellBinding.bind is given the included root rather
        // than a specific widget.
        val cellView = ViewLookup.findChildViewById<View>(id_cell, view) ?: let {
            val missingId = view.resources.getResourceName(id_cell)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        // The raw cell view is kept only long enough to bind it, and the resulting binding goes
        // into the success binding in its place.
        val cell = CellBinding.bind(cellView)
        val id_animationView = R.id.animation_view
        val animationView = ViewLookup.findChildViewById<LottieAnimationView>(id_animationView, view) ?: let {
            val missingId = view.resources.getResourceName(id_animationView)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        // Icons are only checked for presence, not kept in the binding
        val id_left_icon = R.id.left_icon
        ViewLookup.findChildViewById<AppCompatImageView>(id_left_icon, view) ?: let {
            val missingId = view.resources.getResourceName(id_left_icon)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val id_primaryButton = R.id.primary_button
        val primaryButton = ViewLookup.findChildViewById<MaterialButton>(id_primaryButton, view) ?: let {
            val missingId = view.resources.getResourceName(id_primaryButton)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val id_right_icon = R.id.right_icon
        ViewLookup.findChildViewById<AppCompatImageView>(id_right_icon, view) ?: let {
            val missingId = view.resources.getResourceName(id_right_icon)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        // Reads the secondary_label id as a TextView, and SuccessStateHandler later sets its text
        // to the activated string.
        val id_secondaryButton = R.id.secondary_label
        val secondaryButton = ViewLookup.findChildViewById<TextView>(id_secondaryButton, view) ?: let {
            val missingId = view.resources.getResourceName(id_secondaryButton)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        // The root must be a FrameLayout, or this cast throws ClassCastException.
        return InsuranceActivationSuccessBinding(view as FrameLayout, contentLayout, titleView, summaryView, cell, animationView, primaryButton, secondaryButton)
    }

    companion object {
        @JvmField val BINDER: (View) -> InsuranceActivationSuccessBinding = SuccessBinder()
    }
}
