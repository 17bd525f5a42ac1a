/*
 * Builds the comment screen's binding by hand from an inflated view. It throws a
 * NullPointerException that names the first expected view it cannot find.
 */
package care.rating.support

import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import bike.cowboy.app.R
import bike.cowboy.app.databinding.CbyFragmentTechnicianCommentBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView

class TechnicianCommentBinder : (View) -> CbyFragmentTechnicianCommentBinding {
  companion object{

    /**
     * One shared instance, since the binder keeps no state.
     */
    val BINDER= TechnicianCommentBinder()


  }



  override fun invoke(view: View): CbyFragmentTechnicianCommentBinding {
    // Views the binding does not keep must still be present in the layout
    val comment = view.findViewById<TextInputEditText>(R.id.comment) ?: view.missingView(R.id.comment)
    view.findViewById<TextInputLayout>(R.id.commentInput) ?: view.missingView(R.id.commentInput)
    val button = view.findViewById<Button>(R.id.help_action_send) ?: view.missingView(R.id.help_action_send)
    view.findViewById<MaterialTextView>(R.id.rating_label) ?: view.missingView(R.id.rating_label)
    view.findViewById<MaterialTextView>(R.id.title) ?: view.missingView(R.id.title)
    // The root must be a ConstraintLayout, or the cast throws ClassCastException. Only the root,
    // the comment field and the send button are passed into the binding.
    return  CbyFragmentTechnicianCommentBinding(
       view as ConstraintLayout,
         comment,
        button,
    )
  }


}

/**
 * Returns Nothing, so it can stand after ?: in place of a view. The message uses the id's full
 * resource name rather than the raw number.
 */
private fun View.missingView(id: Int): Nothing =
    throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
