/*
 * Builds the profile setup screen binding from the root view and checks every required child view
 * in a fixed order. Missing views at the top level are recorded in id and reported after the walk.
 * Missing views inside the banner include are reported on the spot. Included layouts are bound
 * through their own binding classes. The finished binding is handed out through BINDER.
 */
package app.leaderboard.setup

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.ui.binding2.CellBinding
import app.ui.binding2.DetailItemBinding
import app.keyevent.ViewFinder as ViewLookup
import bike.cowboy.app.R
import app.ui.binding.BannerBinding
import app.ui.binding.SetupProfileBinding as CbyFragmentSetupProfileBinding
import bike.cowboy.coreui.views.snickers.BeldenoContainer
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

internal object ProfileBindingFactory {
    /**
     * A function reference that can be passed wherever a View-to-binding function is expected,
     * such as a view-binding delegate.
     */
    val BINDER: (View) -> CbyFragmentSetupProfileBinding = ::bind

    fun bind(
        view: View
    ): CbyFragmentSetupProfileBinding {
        // Set once by whichever top-level check fails first. The full-success path returns early
        // instead of assigning it.
        val id: Int
        // Checks run in this order, so with both the submit button and frame_content missing, only
        // btn_submit is reported.
        val btnSubmit = ViewLookup.findChildViewById(R.id.btn_submit, view) as MaterialButton?
        if (btnSubmit == null) {
            id = R.id.btn_submit
        } else {
            // frame_content must be present, but it is only checked for existence and is not
            // stored in the binding.
            val frameContent = ViewLookup.findChildViewById(R.id.frame_content, view) as FrameLayout?
            if (frameContent == null) {
                id = R.id.frame_content
            } else {
                // items_layout is expected to be a ConstraintLayout Group. If the view has another
                // type, the cast throws.
                val itemsLayout = ViewLookup.findChildViewById(R.id.items_layout, view) as Group?
                if (itemsLayout == null) {
                    id = R.id.items_layout
                } else {
                    val layoutProfileDetails = ViewLookup.findChildViewById<View>(R.id.layout_profile_details, view)
                    if (layoutProfileDetails == null) {
                        id = R.id.layout_profile_details
                    } else {
                        // The details include is bound through its own binding class, which checks
                        // the include's inner views.
                        val binderDetail = DetailItemBinding.bind(layoutProfileDetails)
                        val pickerView = ViewLookup.findChildViewById<View>(R.id.picker_view, view)
                        if (pickerView == null) {
                            id = R.id.picker_view
                        } else {
                            // The picker include is bound as a cell, like the picker on the groups
                            // screen.
                            val binderPickerImage = CellBinding.bind(pickerView)
                            // image_icon and banner_text_view are looked up inside layout_beldeno,
                            // not the root view. Moving them out of that include breaks the bind.
                            val layoutBanner = ViewLookup.findChildViewById<View>(R.id.layout_beldeno, view)
                            // A missing banner container is reported through the shared id path,
                            // just like the other top-level views.
                            if (layoutBanner == null) {
                                id = R.id.layout_beldeno
                            } else {
                                val imageIcon =
                                    ViewLookup.findChildViewById(R.id.image_icon, layoutBanner) as ShapeableImageView?
                                if (imageIcon == null) {
                                    // The inner banner views throw right away, using the same
                                    // message format as the shared path, with the name taken from
                                    // the banner's resources.
                                    val missingId = layoutBanner.resources.getResourceName(R.id.image_icon)
                                    throw NullPointerException("Missing required view with ID: $missingId")
                                }
                                val bannerTextView =
                                    ViewLookup.findChildViewById(R.id.banner_text_view, layoutBanner) as MaterialTextView?
                                if (bannerTextView == null) {
                                    val missingId = layoutBanner.resources.getResourceName(R.id.banner_text_view)
                                    throw NullPointerException("Missing required view with ID: $missingId")
                                }
                                // layout_beldeno must be a ConstraintLayout, or this cast throws
                                // ClassCastException.
                                val binderBanner = BannerBinding(
                                    layoutBanner as ConstraintLayout,
                                    imageIcon,
                                    bannerTextView
                                )
                                // The loading animation, the more-menu button and the
                                // snackbar-style container are all kept in the binding, so each
                                // must exist in the layout.
                                val lavAnimLoading =
                                    ViewLookup.findChildViewById(R.id.lav_anim_loading, view) as LottieAnimationView?
                                if (lavAnimLoading == null) {
                                    id = R.id.lav_anim_loading
                                } else {
                                    val btnSeeMoreMenu =
                                        ViewLookup.findChildViewById(R.id.btn_see_more_menu, view) as MaterialButton?
                                    if (btnSeeMoreMenu == null) {
                                        id = R.id.btn_see_more_menu
                                    } else {
                                        val snickersContainer =
                                            ViewLookup.findChildViewById(R.id.beldeno_container, view) as BeldenoContainer?
                                        if (snickersContainer == null) {
                                            id = R.id.beldeno_container
                                        } else {
                                            // The view looked up here is tv_label_2, not tv_label.
                                            // Both it and tv_title must exist for the bind to
                                            // succeed.
                                            val tvLabel =
                                                ViewLookup.findChildViewById(R.id.tv_label_2, view) as MaterialTextView?
                                            if (tvLabel == null) {
                                                id = R.id.tv_label_2
                                            } else {
                                                val tvTitle =
                                                    ViewLookup.findChildViewById(R.id.tv_title, view) as MaterialTextView?
                                                if (tvTitle == null) {
                                                    id = R.id.tv_title
                                                } else {
                                                    // The root must be a ConstraintLayout, or this cast
                                                    // throws a ClassCastException.
                                                    return CbyFragmentSetupProfileBinding(
                                                        view as ConstraintLayout,
                                                        btnSubmit,
                                                        itemsLayout,
                                                        binderDetail,
                                                        binderPickerImage,
                                                        binderBanner,
                                                        lavAnimLoading,
                                                        btnSeeMoreMenu,
                                                        snickersContainer
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, a missing lav_anim_loading leaves id set to that view's id, and the message
        // then names it in the package:id/entry form.
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
