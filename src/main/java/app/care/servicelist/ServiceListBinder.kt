/*
 * Builds a SheetScreenBinding for the sheet screen by looking up each required child view by id
 * under the given root. Lookups run in a fixed order inside a do-while(false) block that runs
 * once. Each missing view breaks out of the block, and the code after it uses the id variable to
 * name that view in the error. Child views that are included layouts are wrapped in their own
 * binding classes before they are passed on. The object is a plain function value, which lets the
 * fragment hand it to its viewBinding delegate.
 */
package app.care.servicelist

import app.ui.binding.CardPairBinding
import app.ui.binding2.CellBinding
import app.ui.binding.SheetScreenBinding
import app.ui.binding.ButtonTextBinding
import app.ui.binding2.DetailItemBinding
import app.keyevent.ViewFinder as ViewLookup
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import bike.cowboy.app.R
import bike.cowboy.coreui.views.BottomSheetView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

object ServiceListBinder : (View) -> SheetScreenBinding {
    override fun invoke(root: View): SheetScreenBinding {
        // id is reassigned before every lookup, so it always holds the id being searched when a
        // break happens.
        var id = R.id.contentLayout
        // Leaves the block at the first missing view; id then holds that view's id
        do {
            // The as-casts are nullable, so only an absent view breaks out; a view of the wrong
            // type throws ClassCastException instead.
            val contentLayout = ViewLookup.findChildView(id, root) as ConstraintLayout? ?: break
            id = R.id.titleText
            val titleText = ViewLookup.findChildView(id, root) as MaterialTextView? ?: break
            id = R.id.sheetView
            val sheetView = ViewLookup.findChildView(id, root) as BottomSheetView? ?: break
            id = R.id.summaryCard
            // Included layouts are fetched as plain View and wrapped with their binding's bind.
            // The same pattern repeats for emptyState, nearbyAlmeTiaCell and serviceCell.
            val summaryView = ViewLookup.findChildView<View>(id, root) ?: break
            val summaryCard: CardPairBinding = CardPairBinding.bind(summaryView)
            id = R.id.overlay
            val overlay = ViewLookup.findChildView(id, root) as FrameLayout? ?: break
            id = R.id.primaryButton
            val primaryButton = ViewLookup.findChildView(id, root) as MaterialButton? ?: break
            id = R.id.secondaryButton
            val secondaryButton = ViewLookup.findChildView(id, root) as MaterialButton? ?: break
            id = R.id.tertiaryButton
            val tertiaryButton = ViewLookup.findChildView(id, root) as MaterialButton? ?: break
            id = R.id.headerLayout
            val headerLayout = ViewLookup.findChildView(id, root) as ConstraintLayout? ?: break
            id = R.id.toolbar_layout
            // The collapsing toolbar layout must exist, but the result is discarded and it is not
            // passed to SheetScreenBinding.
            ViewLookup.findChildView(id, root) as SubtitleCollapsingToolbarLayout? ?: break
            id = R.id.container
            val container = ViewLookup.findChildView(id, root) as LinearLayout? ?: break
            id = R.id.emptyState
            val emptyStateView = ViewLookup.findChildView<View>(id, root) ?: break
            val emptyState: CellBinding = CellBinding.bind(emptyStateView)
            id = R.id.messageText
            val messageText = ViewLookup.findChildView(id, root) as MaterialTextView? ?: break
            id = R.id.card
            val card = ViewLookup.findChildView(id, root) as MaterialCardView? ?: break
            id = R.id.nearbyAlmeTiaCell
            val cellView = ViewLookup.findChildView<View>(id, root) ?: break
            val nearbyServiceCentersCell: DetailItemBinding = DetailItemBinding.bind(cellView)
            id = R.id.scrollView
            val scrollView = ViewLookup.findChildView(id, root) as NestedScrollView? ?: break
            id = R.id.animation
            val animation = ViewLookup.findChildView(id, root) as LottieAnimationView? ?: break
            id = R.id.list
            val list = ViewLookup.findChildView(id, root) as RecyclerView? ?: break
            id = R.id.serviceCell
            val serviceCellView = ViewLookup.findChildView<View>(id, root) ?: break
            val serviceCell: ButtonTextBinding = ButtonTextBinding.bind(serviceCellView)
            id = R.id.footerText
            val footerText = ViewLookup.findChildView(id, root) as MaterialTextView? ?: break
            id = R.id.toolbar
            val toolbar = ViewLookup.findChildView(id, root) as MaterialToolbar? ?: break
            // Arguments follow SheetScreenBinding's constructor order. root is cast to
            // CoordinatorLayout, so a root of another type throws ClassCastException here rather
            // than the missing-view error.
            return SheetScreenBinding(
                root as CoordinatorLayout,
                contentLayout,
                titleText,
                sheetView,
                summaryCard,
                overlay,
                primaryButton,
                secondaryButton,
                tertiaryButton,
                headerLayout,
                container,
                emptyState,
                messageText,
                card,
                nearbyServiceCentersCell,
                scrollView,
                animation,
                list,
                serviceCell,
                footerText,
                toolbar
            )
        } while (false)
        // getResourceName turns the numeric id into its full resource name. For example, if
        // titleText is absent, id still equals R.id.titleText and the message names that entry.
        val resourceName = root.resources.getResourceName(id)
        // This line is reached only through a break, because a complete lookup returns from inside
        // the block.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
