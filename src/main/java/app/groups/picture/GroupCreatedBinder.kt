/*
 * Builds the group-created view binding after checking that each required child exists, in this
 * order: icon, share, start, summary, title. The id variable follows the lookup, so the exception
 * names the first view missing. For example, if icon and share are found but start is not, the
 * message carries the resource name for R.id.start. BINDER is one shared instance.
 */
package app.groups.picture

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import bike.cowboy.app.R
import bike.cowboy.app.databinding.CbyFragmentGroupCreatedBinding
import bike.cowboy.coreui.views.button.StateButton
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

class GroupCreatedBinder : (View) -> CbyFragmentGroupCreatedBinding {

    companion object {
        val BINDER = GroupCreatedBinder()
    }

    override fun invoke(view: View): CbyFragmentGroupCreatedBinding {
        // Holds the id of the view being looked up, reported when it is missing
        var id = R.id.icon
        val icon = ViewBindings.findChildViewById<ImageView>(view, id)
        if (icon != null) {
            id = R.id.share
            val share = ViewBindings.findChildViewById<StateButton>(view, id)
            if (share != null) {
                id = R.id.start
                val start = ViewBindings.findChildViewById<MaterialButton>(view, id)
                if (start != null) {
                    id = R.id.summary
                    if (ViewBindings.findChildViewById<MaterialTextView>(view, id) != null) {
                        id = R.id.title
                        val title = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                        if (title != null) {
                            return CbyFragmentGroupCreatedBinding.bind(view)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
