/*
 * Binds the group-picking fragment's root view, checking one by one that each required child view
 * exists. The first view it cannot find stops the walk, and the method then throws a
 * NullPointerException naming that view's resource. Only when every view is found does it hand the
 * root to the generated CbyFragmentSetupProfileGroupsBinding.bind. ProfileGroupsFragment uses this
 * as its view-binding function, so a layout missing any of these ids fails as soon as the binding
 * is first read.
 */
package app.leaderboard.setup

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.CellBinding
import app.keyevent.ViewFinder as ViewLookup
import bike.cowboy.app.R
import bike.cowboy.app.databinding.CbyFragmentSetupProfileGroupsBinding
import bike.cowboy.coreui.views.button.StateButton
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textview.MaterialTextView

internal object GroupsBindingFactory {

    fun bind(
        view: View
    ): CbyFragmentSetupProfileGroupsBinding {
        // Assigned at most once, on whichever branch finds a missing view. The compiler enforces
        // this, because the success path returns early instead of assigning it.
        val id: Int
        // The order of the checks decides which id is reported when several views are missing. The
        // submit button is checked first.
        val btnSubmit = ViewLookup.findChildViewById(R.id.btn_submit, view) as StateButton?
        if (btnSubmit == null) {
            id = R.id.btn_submit
        } else {
            val pickerView = ViewLookup.findChildViewById<View>(R.id.picker_view, view)
            if (pickerView == null) {
                id = R.id.picker_view
            } else {
                // The picker view is bound as a cell include, so its own inner views are checked
                // at this point as well.
                val binderPickerImage = CellBinding.bind(pickerView)
                val tvLabel = ViewLookup.findChildViewById(R.id.tv_label, view) as MaterialTextView?
                if (tvLabel == null) {
                    id = R.id.tv_label
                } else {
                    val lavAnimLoading =
                        ViewLookup.findChildViewById(R.id.lav_anim_loading, view) as LottieAnimationView?
                    if (lavAnimLoading == null) {
                        id = R.id.lav_anim_loading
                    } else {
                        // The recycler view is required because the fragment sets its adapter and
                        // grid layout manager on it.
                        val recyclerView = ViewLookup.findChildViewById(R.id.recycler_view, view) as RecyclerView?
                        if (recyclerView == null) {
                            id = R.id.recycler_view
                        } else {
                            val tvLabel2 = ViewLookup.findChildViewById(R.id.tv_label_2, view) as MaterialTextView?
                            if (tvLabel2 == null) {
                                id = R.id.tv_label_2
                            } else {
                                val tvTitle = ViewLookup.findChildViewById(R.id.tv_title, view) as MaterialTextView?
                                if (tvTitle == null) {
                                    id = R.id.tv_title
                                } else {
                                    // The root goes to the generated bind only after every id
                                    // above has been confirmed present.
                                    return CbyFragmentSetupProfileGroupsBinding.bind(view)
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:id/entry name, which makes the message show which
        // view was not found.
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
