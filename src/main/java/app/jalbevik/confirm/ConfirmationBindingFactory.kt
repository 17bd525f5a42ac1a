/*
 * Builds a ConfirmationBinding from an inflated root view by looking up each required child by ID
 * and throwing as soon as one is absent. The lookups run in a fixed order, so the exception names
 * the first missing view. mainContainer is checked even though it is not kept in the binding. The
 * root itself must be a ConstraintLayout. BINDING_FACTORY is a shared instance that keeps no
 * state.
 */
package app.jalbevik.confirm

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ConfirmationBinding
import bike.cowboy.app.R
import bike.cowboy.coreui.views.BottomSheetView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

class ConfirmationBindingFactory : Function1<View, ConfirmationBinding> {
  override fun invoke(view: View): ConfirmationBinding {
    val bikeImageView = view.findViewById<ImageView>(R.id.bikeImage)
      ?: throw missingView(view, R.id.bikeImage)

    val closeImageView = view.findViewById<ImageView>(R.id.closeImage)
      ?: throw missingView(view, R.id.closeImage)

    // Required by the layout but not kept in the binding
    view.findViewById<LinearLayout>(R.id.mainContainer)
      ?: throw missingView(view, R.id.mainContainer)

    val titleTextView = view.findViewById<MaterialTextView>(R.id.titleTextView)
      ?: throw missingView(view, R.id.titleTextView)

    val statusSheet = view.findViewById<BottomSheetView>(R.id.statusSheet)
      ?: throw missingView(view, R.id.statusSheet)

    val ownerSheet = view.findViewById<BottomSheetView>(R.id.ownerSheet)
      ?: throw missingView(view, R.id.ownerSheet)

    val statusButton = view.findViewById<MaterialButton>(R.id.statusButton)
      ?: throw missingView(view, R.id.statusButton)

    val infoTextView = view.findViewById<MaterialTextView>(R.id.infoTextView)
      ?: throw missingView(view, R.id.infoTextView)

    val toolbar = view.findViewById<MaterialToolbar>(R.id.toolbar)
      ?: throw missingView(view, R.id.toolbar)

    // The cast runs only after every child lookup has succeeded, and a root of another type throws
    // ClassCastException here.
    return ConfirmationBinding(
      view as ConstraintLayout,
      bikeImageView,
      closeImageView,
      titleTextView,
      statusSheet,
      ownerSheet,
      statusButton,
      infoTextView,
      toolbar
    )
  }

  /**
   * Builds the exception without throwing it, so each lookup above can throw it through the elvis
   * operator. The message carries the full resource name of the absent ID, in the package:id/name
   * form.
   */
  private fun missingView(view: View, id: Int): NullPointerException {
    val resourceName = view.resources.getResourceName(id)
    return NullPointerException("Missing required view with ID: " + resourceName)
  }

  companion object {
    @JvmField
    val BINDING_FACTORY = ConfirmationBindingFactory()
  }
}
