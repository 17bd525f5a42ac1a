/*
 * Binds the group-search fragment's inflated root view into a GroupSearchFragmentBinding. It finds
 * each required child in turn. The nested header layout is bound from its own button, subtitle and
 * title, and the info layout is bound through CellBinding.bind, before the result is assembled. If
 * any view is missing, the lookup stops with a NullPointerException that names that view's
 * resource.
 */
package app.groups4

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.GroupSearchBinding
import app.ui.binding.GroupSearchFragmentBinding
import app.ui.binding2.CellBinding
import app.keyevent.ViewFinder
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView

class GroupSearchBindingReference : (View) -> GroupSearchFragmentBinding {

    override fun invoke(p1: View): GroupSearchFragmentBinding {
        // id is set just before each lookup in the root, so a failed lookup leaves its own ID here
        // for the error message.
        var id = 2131362495
        val fab = ViewFinder.find(2131362495, p1) as FloatingActionButton?
        if (fab != null) {
            id = 2131362660
            val layoutHeader = ViewFinder.find<View>(2131362660, p1)
            if (layoutHeader != null) {
                // The header layout is bound in place; its failures report against the header view
                var headerId = 2131361857
                val headerButton = ViewFinder.find(2131361857, layoutHeader) as MaterialButton?
                if (headerButton != null) {
                    headerId = 2131363807
                    val headerSubtitle = ViewFinder.find(2131363807, layoutHeader) as MaterialTextView?
                    if (headerSubtitle != null) {
                        headerId = 2131363902
                        val headerTitle = ViewFinder.find(2131363902, layoutHeader) as MaterialTextView?
                        if (headerTitle != null) {
                            // The header root is cast to ConstraintLayout; a different root type
                            // throws ClassCastException rather than the missing-view exception.
                            val headerBinding = GroupSearchBinding(
                                layoutHeader as ConstraintLayout,
                                headerButton,
                                headerSubtitle,
                                headerTitle
                            )
                            id = 2131362680
                            val layoutInfo = ViewFinder.find<View>(2131362680, p1)
                            if (layoutInfo != null) {
                                // The info layout is found in the root but bound as a whole by
                                // CellBinding.bind, not field by field here.
                                val cellBinding = CellBinding.bind(layoutInfo)
                                id = 2131362930
                                val searchTil = ViewFinder.find(2131362930, p1) as TextInputLayout?
                                if (searchTil != null) {
                                    id = 2131363527
                                    val searchResultsRclv = ViewFinder.find(2131363527, p1) as RecyclerView?
                                    if (searchResultsRclv != null) {
                                        id = 2131363611
                                        val searchText = ViewFinder.find(2131363611, p1) as TextInputEditText?
                                        if (searchText != null) {
                                            id = 2131363908
                                            val toolbar = ViewFinder.find(2131363908, p1) as MaterialToolbar?
                                            if (toolbar != null) {
                                                // The view passed in must itself be a
                                                // ConstraintLayout, because it becomes the binding's
                                                // root.
                                                return GroupSearchFragmentBinding(
                                                    p1 as ConstraintLayout,
                                                    fab,
                                                    headerBinding,
                                                    cellBinding,
                                                    searchTil,
                                                    searchResultsRclv,
                                                    searchText,
                                                    toolbar
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                            // Reached when the header was bound but a later lookup in the root
                            // failed. id names the view that was not found.
                            val resourceName = p1.resources.getResourceName(id)
                            throw NullPointerException("Missing required view with ID: " + resourceName)
                        }
                    }
                }
                // Reached when a view inside the header is missing, so the name is resolved with
                // headerId through the header view's resources.
                val resourceName = layoutHeader.resources.getResourceName(headerId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
        // Reached when the floating button or the header layout itself is missing.
        val resourceName = p1.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {

        /**
         * One shared instance can serve every caller, because invoke keeps no state between calls.
         */
        val BIND: GroupSearchBindingReference = GroupSearchBindingReference()
    }
}
