/*
 * Binds the group-name layout by looking up each required child by id in a fixed order. The first
 * missing child raises a NullPointerException carrying its full resource name. The root must be a
 * NestedScrollView, and the toolbar gets its own TextPairBinding. The returned binding holds the
 * button, name input, toolbar, name layout and privacy switch.
 */
package app.groups.picture

import android.view.View
import app.ui.binding.GroupNameBinding
import app.ui.binding.TextPairBinding
import bike.cowboy.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import androidx.core.widget.NestedScrollView

object GroupNameBinder : (View) -> GroupNameBinding {

    override fun invoke(view: View): GroupNameBinding {
        val viewNullable = view.findViewById<MaterialButton>(R.id.button)
        if (viewNullable == null) {
            val resourceName = view.resources.getResourceName(R.id.button)
            // Throwing here stops the remaining lookups, so only the first missing id is ever
            // reported.
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val view2 = viewNullable
        val viewNullable2 = view.findViewById<TextInputEditText>(R.id.name_input)
        if (viewNullable2 == null) {
            val resourceName2 = view.resources.getResourceName(R.id.name_input)
            throw NullPointerException("Missing required view with ID: " + resourceName2)
        }
        val view3 = viewNullable2
        // The toolbar is fetched as a plain View because it is passed to TextPairBinding.bind
        // rather than held directly.
        val argument = view.findViewById<View?>(R.id.toolbar)
        if (argument == null) {
            val resourceName3 = view.resources.getResourceName(R.id.toolbar)
            throw NullPointerException("Missing required view with ID: " + resourceName3)
        }
        val viewNullable4 = TextPairBinding.bind(argument)
        val viewNullable5 = view.findViewById<TextInputLayout>(R.id.name_layout)
        if (viewNullable5 == null) {
            val resourceName4 = view.resources.getResourceName(R.id.name_layout)
            throw NullPointerException("Missing required view with ID: " + resourceName4)
        }
        val view5 = viewNullable5
        // The privacy header is only required to be present.
        if (view.findViewById<MaterialTextView>(R.id.privacy_header) == null) {
            val resourceName5 = view.resources.getResourceName(R.id.privacy_header)
            throw NullPointerException("Missing required view with ID: " + resourceName5)
        }
        val viewNullable6 = view.findViewById<MaterialSwitch>(R.id.privacy_switch)
        if (viewNullable6 != null) {
            // The root cast throws ClassCastException when the inflated root is not a
            // NestedScrollView.
            return GroupNameBinding(
                view as NestedScrollView,
                view2,
                view3,
                viewNullable4,
                view5,
                viewNullable6
            )
        }
        val resourceName6 = view.resources.getResourceName(R.id.privacy_switch)
        throw NullPointerException("Missing required view with ID: " + resourceName6)
    }
}
