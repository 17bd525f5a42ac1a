/*
 * Builds the rating screen's binding from an inflated view. It looks up the send button, rating
 * label, rating bar, star icon and title, and throws a NullPointerException naming the first one
 * that is missing.
 */
package care.rating.support

import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import bike.cowboy.app.R
import bike.cowboy.app.databinding.CbyFragmentTechnicianRatingBinding
import bike.cowboy.coreui.views.ratingbar.RatingBar
import com.google.android.material.textview.MaterialTextView

class TechnicianRatingBinder : (View) -> CbyFragmentTechnicianRatingBinding {
  companion object{

    /**
     * One shared instance, since the binder keeps no state.
     */
    val BINDER= TechnicianRatingBinder()


  }


  /**
   * Arguments are evaluated in order, so the root cast runs first and throws ClassCastException
   * for a non-ConstraintLayout before any lookup. After that, the reported view is the first
   * absent one in this list.
   */
  override fun invoke(view:View): CbyFragmentTechnicianRatingBinding = CbyFragmentTechnicianRatingBinding(
      view as ConstraintLayout,
      view.findViewById<Button>(R.id.help_action_send) ?: view.missingView(R.id.help_action_send),
      view.findViewById<MaterialTextView>(R.id.rating_label) ?: view.missingView(R.id.rating_label),
      view.findViewById<RatingBar>(R.id.rating) ?: view.missingView(R.id.rating),
      view.findViewById<AppCompatImageView>(R.id.star_icon) ?: view.missingView(R.id.star_icon),
      view.findViewById<MaterialTextView>(R.id.title) ?: view.missingView(R.id.title),
  )


}

/**
 * Typed Nothing so it fits after ?:. The message carries the id's resource name.
 */
private fun View.missingView(id: Int): Nothing =
    throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
