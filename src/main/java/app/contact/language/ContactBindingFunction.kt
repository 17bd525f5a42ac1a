/*
 * Builds the screen's view binding from an inflated root view. It looks up each required child by
 * id in a fixed order, and each lookup is nested inside the success of the one before it. Before
 * each lookup it records the id it is about to search for, so a failure reports the resource name
 * of the first view that is missing. Views inside the language_info container are searched within
 * that container and tracked in a separate variable. Any view that cannot be found throws
 * NullPointerException, and no partly built binding is ever returned.
 */
package app.contact.language

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.keyevent.ViewFinder
import app.ui.binding2.DetailItemBinding
import bike.cowboy.app.R
import app.ui.binding.CbyFragmentSafetyContactLanguageBinding
import app.ui.binding.ImageFrameBinding
import bike.cowboy.coreui.views.BottomSheetView
import com.google.android.material.textview.MaterialTextView

class ContactBindingFunction : ((View) -> CbyFragmentSafetyContactLanguageBinding) {

    override fun invoke(view: View): CbyFragmentSafetyContactLanguageBinding {
        // Id of the view that was looked up last; reported when it is missing
        var missingId = R.id.button1
        val button = ViewFinder.find(R.id.button1, view) as Button?
        if (button != null) {
            missingId = R.id.bottom_sheet_view
            val bottomSheetView = ViewFinder.find(R.id.bottom_sheet_view, view) as BottomSheetView?
            if (bottomSheetView != null) {
                missingId = R.id.description
                val description = ViewFinder.find(R.id.description, view) as MaterialTextView?
                if (description != null) {
                    missingId = R.id.detail_header
                    // This view only has to exist; it is not passed into the binding.
                    if (ViewFinder.find(R.id.detail_header, view) as LinearLayout? != null) {
                        missingId = R.id.edit
                        val editButton = ViewFinder.find(R.id.edit, view) as Button?
                        if (editButton != null) {
                            missingId = R.id.image
                            val imageView = ViewFinder.find(R.id.image, view) as ImageView?
                            if (imageView != null) {
                                missingId = R.id.info
                                // The info and remove_layout views are wrapped with
                                // DetailItemBinding.bind, so their own child views are checked
                                // there and not here.
                                val contactInfo = ViewFinder.find<View>(R.id.info, view)
                                if (contactInfo != null) {
                                    val detailItemInfo = DetailItemBinding.bind(contactInfo)
                                    missingId = R.id.language_info
                                    val languageInfo = ViewFinder.find<View>(R.id.language_info, view)
                                    if (languageInfo != null) {
                                        // Children of language_info are tracked separately because
                                        // their failures are reported through languageInfo's
                                        // resources, not the root's.
                                        var missingChildId = R.id.detail_item
                                        val languageInfoList = ViewFinder.find(R.id.detail_item, languageInfo) as RecyclerView?
                                        if (languageInfoList != null) {
                                            missingChildId = R.id.language_description
                                            val languageDescription = ViewFinder.find(R.id.language_description, languageInfo) as MaterialTextView?
                                            if (languageDescription != null) {
                                                missingChildId = R.id.language_title
                                                val languageTitleView = ViewFinder.find(R.id.language_title, languageInfo) as MaterialTextView?
                                                if (languageTitleView != null) {

                                                    // The container must be a ConstraintLayout, or this
                                                    // cast throws ClassCastException.
                                                    val languageInfoPanel = ImageFrameBinding(4, languageInfoList, languageInfo as ConstraintLayout)
                                                    missingId = R.id.remove_text_view
                                                    // Despite its name, this holds the remove_text_view,
                                                    // and it fills that slot in the binding.
                                                    val languageTitle = ViewFinder.find(R.id.remove_text_view, view) as MaterialTextView?
                                                    if (languageTitle != null) {

                                                        missingId = R.id.remove_layout
                                                        val removeLayout = ViewFinder.find<View>(R.id.remove_layout, view)
                                                        if (removeLayout != null) {
                                                            val removeBtn = DetailItemBinding.bind(removeLayout)

                                                            // The root must be a ConstraintLayout, or this cast
                                                            // throws ClassCastException.
                                                            return CbyFragmentSafetyContactLanguageBinding(
                                                                view as ConstraintLayout,
                                                                button,
                                                                bottomSheetView,
                                                                description,
                                                                editButton,
                                                                imageView,
                                                                detailItemInfo,
                                                                languageInfoPanel,
                                                                languageTitle,
                                                                removeBtn
                                                            )
                                                        }
                                                    }
                                                    // This is reached when either remove_text_view or
                                                    // remove_layout is missing, and missingId names
                                                    // whichever lookup failed.
                                                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                                                }
                                            }
                                        }

                                        // This is reached when detail_item, language_description
                                        // or language_title is missing inside language_info.
                                        val str = languageInfo.resources.getResourceName(missingChildId)
                                        throw NullPointerException("Missing required view with ID: $str")

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This covers every failed lookup made directly on the root, from button1 through
        // language_info.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")

    }

    companion object {
        /**
         * The function keeps no state, so a single instance can serve every bind.
         */
        val INSTANCE = ContactBindingFunction()
    }
}
