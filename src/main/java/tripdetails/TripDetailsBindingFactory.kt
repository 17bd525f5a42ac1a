/*
 * Builds a TripDetailsBinding from an inflated trip-details root by looking up each required child
 * by id in a fixed order, and binds included layouts with their own binding classes. Before each
 * lookup the id is recorded, so a miss leaves the labelled block and the exception names that id.
 * Children of the included recording layout track their own id and are reported through that
 * layout. A few views are looked up only to confirm they exist and are not kept.
 */
package tripdetails

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProgressSectionBinding
import app.ui.binding.SheetContentBinding
import app.ui.binding.TripDetailsBinding
import app.ui.binding.TwoPanelBinding
import app.ui.binding.TwoTextBinding
import bike.cowboy.app.features.trips.details.ProcessingView
import bike.cowboy.app.features.trips.details.record.SlicedCircleProgressBar
import bike.cowboy.coreui.views.BottomSheetView
import bike.cowboy.coreui.views.snickers.BeldenoContainer
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout
import com.google.android.material.textview.MaterialTextView
import includes.IncludedLayoutBinding
import app.keyevent.ViewFinder

internal object TripDetailsBindingFactory {
    /**
     * Exposes bind as a function value, for callers that take a (View) -> TripDetailsBinding.
     */
    val BINDER: (View) -> TripDetailsBinding = { bind(it) }

    /**
     * Throws NullPointerException on the first missing view, and ClassCastException if a found
     * view or the root has an unexpected type.
     */
    fun bind(view: View): TripDetailsBinding {
        // id of the view being looked up, reported when it is missing
        var id = 2131361929
        // Every return@bound leaves this block with id still set to the missing view and falls
        // through to the final throw; on success bind returns from inside the block.
        bound@ run {
            val appBarLayout = ViewFinder.findChildViewById(2131361929, view) as AppBarLayout? ?: return@bound
            id = 2131362037
            val bottomSheetView = ViewFinder.findChildViewById(2131362037, view) as BottomSheetView? ?: return@bound
            id = 2131362040
            val buttonsView = ViewFinder.findChildViewById<View>(2131362040, view) ?: return@bound
            val includeButtons = TwoPanelBinding.bind(buttonsView)
            id = 2131362041
            val mapBottomSheetView = ViewFinder.findChildViewById(2131362041, view) as BottomSheetView? ?: return@bound
            id = 2131362426
            // Checked for presence only; this view is not passed to TripDetailsBinding, and the
            // same holds at the next lookup.
            ViewFinder.findChildViewById(2131362426, view) as SubtitleCollapsingToolbarLayout? ?: return@bound
            id = 2131362468
            ViewFinder.findChildViewById(2131362468, view) as ConstraintLayout? ?: return@bound
            id = 2131362600
            val duration = ViewFinder.findChildViewById(2131362600, view) as MaterialTextView? ?: return@bound
            id = 2131362625
            val distance = ViewFinder.findChildViewById(2131362625, view) as MaterialTextView? ?: return@bound
            id = 2131362680
            val includedView = ViewFinder.findChildViewById<View>(2131362680, view) ?: return@bound
            // The binding of this included layout is created, but its result is not kept.
            IncludedLayoutBinding.bind(includedView)
            id = 2131363112
            // Checked for presence only, like the other views not stored.
            ViewFinder.findChildViewById(2131363112, view) as FrameLayout? ?: return@bound
            id = 2131363117
            val mapImageView = ViewFinder.findChildViewById(2131363117, view) as ImageView? ?: return@bound
            id = 2131363119
            val mapView = ViewFinder.findChildViewById(2131363119, view) as FragmentContainerView? ?: return@bound
            id = 2131363475
            val processingView = ViewFinder.findChildViewById(2131363475, view) as ProcessingView? ?: return@bound
            id = 2131363486
            val animationView = ViewFinder.findChildViewById(2131363486, view) as LottieAnimationView? ?: return@bound
            id = 2131363525
            // recordingView is the root of an included layout, and its children are looked up with
            // it as the parent rather than the root view.
            val recordingView = ViewFinder.findChildViewById<View>(2131363525, view) ?: return@bound
            // views of the included recording layout are looked up inside it
            var includeId = 2131362461
            // A return@included leaves this block with includeId naming the missing child, which
            // is then reported through recordingView's resources.
            included@ run {
                ViewFinder.findChildViewById(2131362461, recordingView) as FrameLayout? ?: return@included
                includeId = 2131362767
                val firstView = ViewFinder.findChildViewById<View>(2131362767, recordingView) ?: return@included
                val firstBinding = TwoTextBinding.bind(firstView)
                includeId = 2131363492
                val progressBar = ViewFinder.findChildViewById(2131363492, recordingView) as SlicedCircleProgressBar?
                    ?: return@included
                includeId = 2131363639
                val secondView = ViewFinder.findChildViewById<View>(2131363639, recordingView) ?: return@included
                val secondBinding = TwoTextBinding.bind(secondView)
                // recordingView must be a ConstraintLayout or the cast throws; the FrameLayout
                // checked first in this block is not stored.
                val includeRecording = ProgressSectionBinding(
                    recordingView as ConstraintLayout,
                    firstBinding,
                    progressBar,
                    secondBinding
                )
                // The root's remaining lookups run inside the included block, but a miss here uses
                // return@bound, so it is reported with id and not includeId.
                id = 2131363527
                val recyclerView = ViewFinder.findChildViewById(2131363527, view) as RecyclerView? ?: return@bound
                id = 2131363603
                val scrollView = ViewFinder.findChildViewById(2131363603, view) as NestedScrollView? ?: return@bound
                id = 2131363720
                val snickersContainer = ViewFinder.findChildViewById(2131363720, view) as BeldenoContainer? ?: return@bound
                id = 2131363908
                val toolbar = ViewFinder.findChildViewById(2131363908, view) as MaterialToolbar? ?: return@bound
                id = 2131363986
                val actionsBottomSheetView = ViewFinder.findChildViewById(2131363986, view) as BottomSheetView?
                    ?: return@bound
                id = 2131363987
                val sheetContentView = ViewFinder.findChildViewById<View>(2131363987, view) ?: return@bound
                val includeSheetContent = SheetContentBinding.bind(sheetContentView)
                // The root must be a CoordinatorLayout or the cast throws; the stored views are
                // passed in the order they were looked up.
                val d = TripDetailsBinding(
                    view as CoordinatorLayout,
                    appBarLayout,
                    bottomSheetView,
                    includeButtons,
                    mapBottomSheetView,
                    duration,
                    distance,
                    mapImageView,
                    mapView,
                    processingView,
                    animationView,
                    includeRecording,
                    recyclerView,
                    scrollView,
                    snickersContainer,
                    toolbar,
                    actionsBottomSheetView,
                    includeSheetContent
                )
                return d
            }
            // Reached only through return@included; getResourceName turns includeId into its
            // resource name for the message.
            throw NullPointerException("Missing required view with ID: " + recordingView.resources.getResourceName(includeId))
        }
        // Reached from any return@bound, outer or nested. For example, if the view stored as
        // duration is missing, id still holds 2131362600 and that name is reported.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
