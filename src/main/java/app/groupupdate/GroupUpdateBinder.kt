/*
 * Binds an inflated root view to a SheetBinding. It looks up each required child by ID and wraps
 * composite rows in their own sub-bindings. A missing view fails at once with a
 * NullPointerException that names the resource. The lookups happen when bind runs, not when the
 * object is loaded.
 */
package app.groupupdate

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding2.CellBinding
import app.ui.binding2.DetailItemBinding
import app.ui.binding2.SingleTextBinding
import bike.cowboy.app.R
import app.ui.binding.SheetBinding as CbyFragmentSocialEditionBinding
import app.ui.binding.DualPanelBinding2
import app.ui.binding.HeaderBinding2
import bike.cowboy.coreui.views.BottomSheetView
import bike.cowboy.coreui.views.snickers.BeldenoContainer
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

internal object GroupUpdateBinder {
    /**
     * Exposes bind as a function value, so callers can pass it wherever a (View) -> binding
     * function is expected.
     */
    val binder: (View) -> CbyFragmentSocialEditionBinding = { binding -> bind(binding) }

    private fun bind(rootView: View): CbyFragmentSocialEditionBinding {
        val view = rootView
        // This shows the pattern used for every child. findViewById returns a nullable view, let
        // wraps it in the row's sub-binding, and the elvis branch throws, so each local below is
        // non-null.
        val id = R.id.about_cell_layout
        val aboutCellLayout = view.findViewById<View?>(id)
            ?.let(DetailItemBinding::bind)
            ?: missingView(view, id)
        val id2 = R.id.body_section
        val bodySection = view.findViewById<View?>(id2)
            ?.let(DetailItemBinding::bind)
            ?: missingView(view, id2)
        val id3 = R.id.cancel_update
        val cancelUpdate = view.findViewById<View?>(id3)
            ?.let(DetailItemBinding::bind)
            ?: missingView(view, id3)
        val id4 = R.id.content_panel
        // Plain containers such as this LinearLayout are kept as raw views without a sub-binding.
        val contentPanel = view.findViewById<LinearLayout?>(id4)
            ?: missingView(view, id4)
        val id5 = R.id.fab_save
        val fabSave = view.findViewById<MaterialButton?>(id5)
            ?: missingView(view, id5)
        val id6 = R.id.discussion_cell_layout
        val discussionCellLayout = view.findViewById<View?>(id6)
            ?.let(DetailItemBinding::bind)
            ?: missingView(view, id6)
        val id7 = R.id.discussion_section_layout
        val discussionSectionLayout = view.findViewById<View?>(id7)
            ?.let(SingleTextBinding::bind)
            ?: missingView(view, id7)
        val id8 = R.id.image_section
        val imageSection = view.findViewById<View?>(id8)
            ?.let(DetailItemBinding::bind)
            ?: missingView(view, id8)
        val id9 = R.id.input_fields
        val inputFields = view.findViewById<View?>(id9)
            ?.let(CellBinding::bind)
            ?: missingView(view, id9)
        val id10 = R.id.location_section
        val locationSection = view.findViewById<View?>(id10)
            ?.let(DetailItemBinding::bind)
            ?: missingView(view, id10)
        val id11 = R.id.panel_section
        val panelSection = view.findViewById<LinearLayout?>(id11)
            ?: missingView(view, id11)
        val id12 = R.id.preview_image
        // The lambda parameter shadows the outer view. The four nested lookups, and their error
        // messages, are therefore relative to the preview_image view. That view is cast to
        // ConstraintLayout, which throws ClassCastException if its type differs.
        val previewImage = view.findViewById<View?>(id12)
            ?.let { view -> HeaderBinding2(view as ConstraintLayout, view.findViewById<ShapeableImageView?>(R.id.preview_image_alt) ?: missingView(view, R.id.preview_image_alt), view.findViewById<ShapeableImageView?>(R.id.preview_image_fg) ?: missingView(view, R.id.preview_image_fg), view.findViewById<MaterialTextView?>(R.id.preview_image_error) ?: missingView(view, R.id.preview_image_error), view.findViewById<ImageView?>(R.id.preview_image_sponsor_indicator) ?: missingView(view, R.id.preview_image_sponsor_indicator)) }
            ?: missingView(view, id12)
        val id13 = R.id.privacy_section
        val privacySection = view.findViewById<View?>(id13)
            ?.let(DetailItemBinding::bind)
            ?: missingView(view, id13)
        val id14 = R.id.progress_panel
        val progressPanel = view.findViewById<BottomSheetView?>(id14)
            ?: missingView(view, id14)
        val id15 = R.id.progress_panel_inner
        // The inner panel must be found before proposal and referral. Those two are searched only
        // inside it, so they must be its descendants.
        val progressPanelInner = view.findViewById<View?>(id15)
            ?: missingView(view, id15)
        val id16 = R.id.proposal
        val proposal = progressPanelInner.findViewById<View?>(id16)
            ?.let(DetailItemBinding::bind)
            ?: missingView(progressPanelInner, id16)
        val id17 = R.id.referral
        val referral = progressPanelInner.findViewById<View?>(id17)
            ?.let(DetailItemBinding::bind)
            ?: missingView(progressPanelInner, id17)
        // The inner panel is cast to LinearLayout and grouped with its two rows. The binding
        // receives the panel only through this wrapper.
        val dualPanelBinding2 = DualPanelBinding2(progressPanelInner as LinearLayout, proposal, referral)
        val id18 = R.id.progress_view
        val progressView = view.findViewById<LottieAnimationView?>(id18)
            ?: missingView(view, id18)
        val id19 = R.id.beldeno_container
        val snickersContainer = view.findViewById<BeldenoContainer?>(id19)
            ?: missingView(view, id19)
        val id20 = R.id.subheader_section
        val subheaderSection = view.findViewById<View?>(id20)
            ?.let(SingleTextBinding::bind)
            ?: missingView(view, id20)
        val id21 = R.id.update_scroll_panel
        val updateScrollPanel = view.findViewById<LinearLayout?>(id21)
            ?: missingView(view, id21)
        // The root is cast to ConstraintLayout. Arguments are positional, so their order must
        // match the SheetBinding constructor exactly.
        return CbyFragmentSocialEditionBinding(
            view as ConstraintLayout,
            aboutCellLayout,
            bodySection,
            cancelUpdate,
            contentPanel,
            fabSave,
            discussionCellLayout,
            discussionSectionLayout,
            imageSection,
            inputFields,
            locationSection,
            panelSection,
            previewImage,
            privacySection,
            progressPanel,
            dualPanelBinding2,
            progressView,
            snickersContainer,
            subheaderSection,
            updateScrollPanel
        )
    }

    /**
     * Returning Nothing lets this call sit on the right of each elvis. getResourceName itself
     * throws Resources.NotFoundException if the ID is unknown to the view's resources.
     */
    private fun missingView(v: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))
}
