/*
 * Binds a group-description layout by looking up each required child by id in a fixed order. The
 * first missing child raises a NullPointerException that names its resource. The toolbar and the
 * description input are wrapped in their own sub-bindings, and the root must be a
 * NestedScrollView.
 */
package app.groups.picture

import android.view.View
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import app.ui.binding.GroupDescriptionBinding
import app.ui.binding.TextPairBinding
import app.ui.binding2.InputFieldBinding
import bike.cowboy.app.R
import com.google.android.material.button.MaterialButton

object GroupDescriptionBinder : (View) -> GroupDescriptionBinding {

    override fun invoke(view: View): GroupDescriptionBinding {
        val viewNullable = view.findViewById<MaterialButton>(R.id.button)
        if (viewNullable == null) {
            // getResourceName yields the full package:type/entry name, so the message identifies
            // the missing id exactly.
            val resourceName = view.resources.getResourceName(R.id.button)

            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val view2 = viewNullable
        // The snackbar frame is only required to be present.
        if (view.findViewById<FrameLayout>(R.id.snackbar) == null) {
            val resourceName2 = view.resources.getResourceName(R.id.snackbar)
            throw NullPointerException("Missing required view with ID: " + resourceName2)
        }
        val argument = view.findViewById<View>(R.id.toolbar)
        if (argument == null) {
            val resourceName3 = view.resources.getResourceName(R.id.toolbar)
            throw NullPointerException("Missing required view with ID: " + resourceName3)
        }
        // The toolbar is fetched as a plain View because it is handed to TextPairBinding.bind.
        val viewNullable3 = TextPairBinding.bind(argument)
        val argument2 = view.findViewById<View>(R.id.description_input)
        if (argument2 != null) {
            // The root cast throws ClassCastException if the layout's root is not a
            // NestedScrollView.
            return GroupDescriptionBinding(
                view as NestedScrollView,
                view2,
                viewNullable3,
                InputFieldBinding.bind(argument2)
            )
        }
        val resourceName4 = view.resources.getResourceName(R.id.description_input)
        throw NullPointerException("Missing required view with ID: " + resourceName4)
    }
}
