/*
 * Builds a GroupChatBinding from an inflated root view by looking up seven child views by ID, one
 * after another. The section header and input field layouts are bound through their own binding
 * classes. Each lookup must succeed before the next one runs, so the first missing view ends the
 * call with a NullPointerException naming that view's resource, and no partly filled binding is
 * ever returned.
 */
package app.groups

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.keyevent.ViewFinder
import app.ui.binding.GroupChatBinding
import app.ui.binding.TextPairBinding as SectionHeaderBinding
import app.ui.binding2.InputFieldBinding
import bike.cowboy.app.R
import bike.cowboy.coreui.views.button.StateButton
import bike.cowboy.coreui.views.snickers.BeldenoContainer
import com.google.android.material.button.MaterialButton

/**
 * Implementing the function type (View) -> GroupChatBinding lets the object itself be passed
 * wherever a view-to-binding function is expected, as the fragment does with its binding delegate.
 */
object GroupChatLinkBinder : (View) -> GroupChatBinding {
    override fun invoke(view: View): GroupChatBinding {
        // The nullable cast yields null when no view has the ID, which leads to the matching else
        // branch; a view that has the ID but is of another type makes the cast throw
        // ClassCastException instead.
        val primaryButton = ViewFinder.findChildViewById(R.id.primary_button, view) as StateButton?
        if (primaryButton != null) {
            val section: View? = ViewFinder.findChildViewById(R.id.section_header, view)
            if (section != null) {
                // The header is bound as a nested binding, so its own child views are resolved by
                // that binding's bind call.
                val sectionBinding = SectionHeaderBinding.bind(section)
                val thumbnail = ViewFinder.findChildViewById(R.id.thumbnail, view) as ImageView?
                if (thumbnail != null) {
                    // A layout without this container fails at this point, like any other missing
                    // view.
                    val textFieldContainer = ViewFinder.findChildViewById(R.id.text_field_container, view) as FrameLayout?
                    if (textFieldContainer != null) {
                        val topicMenuButton = ViewFinder.findChildViewById(R.id.topic_menu_btn, view) as MaterialButton?
                        if (topicMenuButton != null) {
                            val snickersContainer = ViewFinder.findChildViewById(R.id.snickers_container, view) as BeldenoContainer?
                            if (snickersContainer != null) {
                                val inputFieldLayout: View? = ViewFinder.findChildViewById(R.id.input_field_layout, view)
                                if (inputFieldLayout != null) {
                                    val inputFieldBinding = InputFieldBinding.bind(inputFieldLayout)
                                    // Reached only when all seven lookups succeeded; the root cast
                                    // throws ClassCastException if the layout's root is not a
                                    // ConstraintLayout.
                                    return GroupChatBinding(
                                        view as ConstraintLayout,
                                        primaryButton,
                                        sectionBinding,
                                        thumbnail,
                                        topicMenuButton,
                                        snickersContainer,
                                        inputFieldBinding
                                    )
                                } else {
                                    val missingId = R.id.input_field_layout
                                    // getResourceName turns the integer ID into its
                                    // package:type/entry name, so the message names the missing
                                    // view instead of giving a bare number.
                                    val resourceName = view.getResources().getResourceName(missingId)
                                    throw NullPointerException("Missing required view with ID: $resourceName")
                                }
                            } else {
                                val missingId = R.id.snickers_container
                                val resourceName = view.getResources().getResourceName(missingId)
                                throw NullPointerException("Missing required view with ID: $resourceName")
                            }
                        } else {
                            val missingId = R.id.topic_menu_btn
                            val resourceName = view.getResources().getResourceName(missingId)
                            throw NullPointerException("Missing required view with ID: $resourceName")
                        }
                    } else {
                        val missingId = R.id.text_field_container
                        val resourceName = view.getResources().getResourceName(missingId)
                        throw NullPointerException("Missing required view with ID: $resourceName")
                    }
                } else {
                    val missingId = R.id.thumbnail
                    val resourceName = view.getResources().getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
            } else {
                val missingId = R.id.section_header
                val resourceName = view.getResources().getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        } else {
            // The outermost else belongs to the first lookup, so a layout missing several views
            // reports primary_button before any other.
            val missingId = R.id.primary_button
            val resourceName = view.getResources().getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
