/*
 * Binds the group-picture layout by looking up each required child by id in a fixed order. The
 * first missing child raises a NullPointerException with its full resource name. The root must be
 * a ConstraintLayout, the toolbar is wrapped in a TextPairBinding, and the BeldenoContainer is the
 * last view required.
 */
package app.groups.picture

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.GroupPictureBinding
import app.ui.binding.TextPairBinding
import bike.cowboy.app.R
import bike.cowboy.coreui.views.snickers.BeldenoContainer
import com.google.android.material.button.MaterialButton

object GroupPictureBinder : (View) -> GroupPictureBinding {

    override fun invoke(view: View): GroupPictureBinding {
        val viewNullable = view.findViewById<MaterialButton>(R.id.button)
        if (viewNullable == null) {
            val resourceName = view.resources.getResourceName(R.id.button)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val view2 = viewNullable
        val argument = view.findViewById<View>(R.id.toolbar)
        if (argument == null) {
            val resourceName2 = view.resources.getResourceName(R.id.toolbar)
            throw NullPointerException("Missing required view with ID: " + resourceName2)
        }
        val toolbarBinding = TextPairBinding.bind(argument)
        // upload_button and uploadButton are distinct ids, an ImageView and a MaterialButton, and
        // both must be present.
        val viewNullable3 = view.findViewById<ImageView>(R.id.upload_button)
        if (viewNullable3 == null) {
            val resourceName3 = view.resources.getResourceName(R.id.upload_button)
            throw NullPointerException("Missing required view with ID: " + resourceName3)
        }
        val view4 = viewNullable3
        val viewNullable4 = view.findViewById<MaterialButton>(R.id.uploadButton)
        if (viewNullable4 == null) {
            val resourceName4 = view.resources.getResourceName(R.id.uploadButton)
            throw NullPointerException("Missing required view with ID: " + resourceName4)
        }
        val view5 = viewNullable4
        // The container check runs only after every earlier lookup has succeeded, and it decides
        // between returning and throwing.
        val viewNullable2 = view.findViewById<BeldenoContainer>(R.id.snickers_container)
        if (viewNullable2 != null) {
            // The root cast throws ClassCastException if the layout root is not a
            // ConstraintLayout.
            return GroupPictureBinding(
                view as ConstraintLayout,
                view2,
                toolbarBinding,
                view4,
                view5,
                viewNullable2
            )
        }
        val resourceName5 = view.resources.getResourceName(R.id.snickers_container)
        throw NullPointerException("Missing required view with ID: " + resourceName5)
    }
}
