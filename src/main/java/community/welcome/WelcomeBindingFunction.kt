package community.welcome

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import bike.cowboy.app.R
import bike.cowboy.app.databinding.CbyFragmentCommunityWelcomeBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import app.keyevent.ViewFinder

/**
 * Builds the welcome binding by hand. Required children are looked up in a fixed order, and the
 * first missing one throws NullPointerException naming its resource, so only the earliest missing
 * view is reported.
 */
class WelcomeBindingFunction : (View) -> CbyFragmentCommunityWelcomeBinding {
  override fun invoke(view: View): CbyFragmentCommunityWelcomeBinding {
    // Assigned once, and only on the branch that throws, to name the missing view in the message.
    val id: Int
    val background = ViewFinder.findChildViewById(R.id.background, view) as ImageView?
    if (background == null) {
      id = R.id.background
      throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id))
    }
    val closeButton = ViewFinder.findChildViewById(R.id.closeButton, view) as AppCompatImageButton?
    if (closeButton == null) {
      id = R.id.closeButton
      throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id))
    }
    val primaryButton = ViewFinder.findChildViewById(R.id.primaryButton, view) as MaterialButton?
    if (primaryButton == null) {
      id = R.id.primaryButton
      throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id))
    }
    val phoneImage = ViewFinder.findChildViewById(R.id.phoneImage, view) as ImageView?
    if (phoneImage == null) {
      id = R.id.phoneImage
      throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id))
    }
    val secondaryButton = ViewFinder.findChildViewById(R.id.secondaryButton, view) as MaterialButton?
    if (secondaryButton == null) {
      id = R.id.secondaryButton
      throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id))
    }
    val title = ViewFinder.findChildViewById(R.id.title, view) as MaterialTextView?
    if (title == null) {
      id = R.id.title
      throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id))
    }
    // Title and subtitle must be present as well, or binding fails here.
    val subtitle = ViewFinder.findChildViewById(R.id.subtitle, view) as MaterialTextView?
    if (subtitle == null) {
      id = R.id.subtitle
      throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id))
    } else {
      // The cast requires the layout root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return CbyFragmentCommunityWelcomeBinding(
        (view as ConstraintLayout),
        background,
        closeButton,
        primaryButton,
        phoneImage,
        secondaryButton
      )
    }
  }

  companion object {
    /**
     * A single stateless instance serves every fragment that binds this layout.
     */
    val INSTANCE: WelcomeBindingFunction = WelcomeBindingFunction()
  }
}
