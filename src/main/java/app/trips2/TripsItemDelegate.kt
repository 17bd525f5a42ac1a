/*
 * Provides the trips section as a list item. inflateBinding inflates the layout, checks four
 * required children and builds a TripsBinding. createCoordinator hands that binding to a
 * TripsCoordinator, which loads and shows the trips itself. bindContent does nothing, so the row's
 * content comes only from the coordinator.
 */
package app.trips2

import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.trip.Trip2
import app.trips4.TripsViewModel
import app.ui.binding.TripsBinding
import app.ui.kit.BindingAdapter
import app.ui.kit.Coordinator
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

class TripsItemDelegate(
  private val fragment: Fragment,
  private val viewModel: TripsViewModel,
  private val onTripLongPress: (Trip2) -> Unit
): BindingAdapter<Coordinator, ViewBinding>() {
  override val layoutId: Int = 2131362206

  override fun bindContent(
    coordinator: Coordinator,
    binding: androidx.viewbinding.ViewBinding,
    payloads: List<Any>
  ) = Unit

  /**
   * A binding of any other type makes the cast throw ClassCastException.
   */
  override fun createCoordinator(binding: androidx.viewbinding.ViewBinding): Coordinator {
    val typed = binding as TripsBinding
    return TripsCoordinator(
      fragment,
      typed,
      viewModel,
      onTripLongPress
    )
  }

  override fun inflateBinding(
    inflater: LayoutInflater,
    parent: ViewGroup
  ): androidx.viewbinding.ViewBinding {
    val view = inflater.inflate(2131558809, parent, false)
    // missingId follows the check in progress: if the button and empty text are found but the
    // recycler is not, the exception names the recycler.
    var missingId = 2131361914
    val button = ViewBindings.findChildViewById<android.view.View>(view, 2131361914) as MaterialButton?
    if (button != null) {
      missingId = 2131362658
      val emptyText = ViewBindings.findChildViewById<android.view.View>(view, 2131362658) as MaterialTextView?
      if (emptyText != null) {
        missingId = 2131363527
        val recycler = ViewBindings.findChildViewById<android.view.View>(view, 2131363527) as RecyclerView?
        if (recycler != null) {
          missingId = 2131363902
          // This child is only checked for presence; it is not part of TripsBinding.
          if (ViewBindings.findChildViewById<android.view.View>(view, 2131363902) as MaterialTextView? != null) {
            // The root must be a ConstraintLayout or the cast throws.
            return TripsBinding(view as ConstraintLayout, button, emptyText, recycler)
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

}
