/*
 * Turns an inflated main-screen view tree into a CbyFragmentMainBinding by looking up every
 * required child by id and failing fast when one is absent. invoke searches the root view for
 * top-level children. It also searches inside two included layouts, building a LoadingBinding and
 * a ProfileHeaderBinding from their children before the outer binding. Every lookup is a nullable
 * cast followed by an elvis throw, so the binding is only built when all listed views are present.
 * The class holds no state, so the single shared BINDER instance can serve every call.
 */
package app.dashboard5

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import app.ui.binding.CbyFragmentMainBinding
import app.ui.binding.LoadingBinding
import app.ui.binding.ProfileHeaderBinding
import bike.cowboy.app.R
import bike.cowboy.bikeconnectui.LockButton
import bike.cowboy.coreui.views.BottomSheetView
import bike.cowboy.coreui.views.banner.BannerContainer
import bike.cowboy.coreui.views.snickers.BeldenoContainer
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textview.MaterialTextView
import app.keyevent.ViewFinder as Views

internal class FragmentMainBindingInflater : Function1<View, CbyFragmentMainBinding> {

    /**
     * Must be given the root of the inflated main layout: the root itself is cast to
     * CoordinatorLayout at the end, and a root of any other type fails with a ClassCastException
     * only after all lookups have passed.
     */
    override fun invoke(rootView: View): CbyFragmentMainBinding {
        // Each lookup casts to a nullable type, so a missing view becomes null and hits the elvis
        // throw, whose message names the id via getResourceName; a view that exists with a
        // different class fails the cast with ClassCastException instead.
        val banner = Views.findChildViewById(R.id.banner, rootView) as BannerContainer?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.banner))
        val bottomSheet = Views.findChildViewById(2131362037, rootView) as BottomSheetView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131362037))
        val navHost = Views.findChildViewById(R.id.navHost, rootView) as FragmentContainerView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.navHost))
        val lockButton = Views.findChildViewById(R.id.lock_button, rootView) as LockButton?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.lock_button))

        // Included loading layout
        val loadingView = Views.findChildViewById<View>(2131363301, rootView)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131363301))
        // These three lookups keep no result; they only throw if the loading layout lacks the
        // view, since LoadingBinding takes none of them.
        Views.findChildViewById(2131362093, loadingView) as CardView?
            ?: throw NullPointerException("Missing required view with ID: " + loadingView.resources.getResourceName(2131362093))
        Views.findChildViewById(2131362463, loadingView) as Group?
            ?: throw NullPointerException("Missing required view with ID: " + loadingView.resources.getResourceName(2131362463))
        Views.findChildViewById(2131362786, loadingView) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + loadingView.resources.getResourceName(2131362786))
        val loadingIcon = Views.findChildViewById(2131363035, loadingView) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + loadingView.resources.getResourceName(2131363035))
        val loadingProgress = Views.findChildViewById(2131363489, loadingView) as ProgressBar?
            ?: throw NullPointerException("Missing required view with ID: " + loadingView.resources.getResourceName(2131363489))
        // The included loading layout's root is taken as a FrameLayout and becomes the first
        // argument of LoadingBinding.
        val loadingRoot = loadingView as FrameLayout
        val loadingName = Views.findChildViewById(2131363807, loadingView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + loadingView.resources.getResourceName(2131363807))
        val loadingDistance = Views.findChildViewById(2131363902, loadingView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + loadingView.resources.getResourceName(2131363902))
        // The nested binding is built before the outer one because CbyFragmentMainBinding receives
        // it as a single argument rather than as separate views.
        val includeBinding = LoadingBinding(loadingRoot, loadingIcon, loadingProgress, loadingName, loadingDistance)

        // Lookups from here search rootView again, not the loading layout.
        val sheetTitle = Views.findChildViewById(2131363692, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131363692))
        val detailSheet = Views.findChildViewById(2131363709, rootView) as BottomSheetView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131363709))
        val sheetContents = Views.findChildViewById(2131363710, rootView) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131363710))

        // Included header layout
        val headerView = Views.findChildViewById<View>(2131363711, rootView)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131363711))
        // Header children are searched within headerView, so an id that exists only elsewhere in
        // the tree does not satisfy this check.
        val headerTitle = Views.findChildViewById(2131362441, headerView) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(2131362441))
        val headerSubtitle = Views.findChildViewById(2131363799, headerView) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(2131363799))
        // Passes the header root cast to ConstraintLayout, its two text views and the literal 2.
        val includeBinding2 = ProfileHeaderBinding(headerView as ConstraintLayout, headerTitle, headerSubtitle, 2)

        // Like the loading-layout checks above, this result is discarded and serves only as a
        // presence check.
        Views.findChildViewById(2131363712, rootView) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131363712))
        val snickersContainer = Views.findChildViewById(2131363719, rootView) as BeldenoContainer?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131363719))
        val toolbar = Views.findChildViewById(2131363908, rootView) as MaterialToolbar?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131363908))
        val fab = Views.findChildViewById(2131364013, rootView) as FloatingActionButton?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131364013))
        val fabLabel = Views.findChildViewById(2131364014, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131364014))

        // Arguments are positional, so their order must match the CbyFragmentMainBinding
        // constructor; swapping two views of the same type would compile yet bind the wrong views.
        return CbyFragmentMainBinding(
            rootView as CoordinatorLayout,
            banner,
            bottomSheet,
            navHost,
            lockButton,
            includeBinding,
            sheetTitle,
            detailSheet,
            sheetContents,
            includeBinding2,
            snickersContainer,
            toolbar,
            fab,
            fabLabel,
        )
    }

    companion object {
        /**
         * One shared instance suffices because invoke keeps nothing between calls.
         */
        val BINDER = FragmentMainBindingInflater()
    }
}
