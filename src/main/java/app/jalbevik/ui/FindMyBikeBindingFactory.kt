/*
 * Builds a FindMyBikeBinding from an inflated screen view by looking up each required child by
 * resource id, casting it to its widget type and throwing when a child is absent. The lookups run
 * in two scopes. The details content and the positions content are each found under the screen
 * first, and their children are then searched only under that subtree. Included layouts are found
 * as plain views and handed to their own binding's bind. The screen-level views and the two
 * sub-bindings are finally passed together into one FindMyBikeBinding.
 */
package app.jalbevik.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FindMyBikeBinding
import app.ui.binding.IconTextBinding
import app.ui.binding.PositionsSheetBinding
import app.ui.binding.ScreenBinding2
import app.ui.binding2.CellBinding
import app.ui.binding2.IconItemBinding
import app.ui.binding2.EmptyStateBinding
import app.ui.binding2.ErrorStateBinding
import app.keyevent.ViewFinder as ViewLookup
import bike.cowboy.coreui.views.BottomSheetView
import bike.cowboy.coreui.views.snickers.BeldenoContainer
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textview.MaterialTextView

/**
 * Declared as a Function1 so the object itself can be passed wherever a (View) ->
 * FindMyBikeBinding factory is expected; calling it runs invoke.
 */
object FindMyBikeBindingFactory : Function1<View, FindMyBikeBinding> {
    /**
     * Each lookup uses the `as T?` form, so a missing view gives null and then the missing-view
     * exception, while a view of the wrong type throws ClassCastException right at the cast. The
     * roots are cast to ScrollView and ConstraintLayout only when the bindings are built, so every
     * missing child is reported before a wrong root type.
     */
    override fun invoke(screen: View): FindMyBikeBinding {
        // Details sheet content
        val content = ViewLookup.find<View>(2131362015, screen)
            ?: throw missingView(screen, 2131362015)
        // From here on lookups pass content as the parent, so these ids are resolved inside the
        // details subtree rather than across the whole screen.
        val alertText = ViewLookup.find(2131361902, content) as MaterialTextView?
            ?: throw missingView(content, 2131361902)
        val iconStart = ViewLookup.find(2131361999, content) as ImageView?
            ?: throw missingView(content, 2131361999)
        val iconEnd = ViewLookup.find(2131362000, content) as ImageView?
            ?: throw missingView(content, 2131362000)
        val header = ViewLookup.find(2131362001, content) as ConstraintLayout?
            ?: throw missingView(content, 2131362001)
        val headerTitle = ViewLookup.find(2131362002, content) as MaterialTextView?
            ?: throw missingView(content, 2131362002)
        val headerSubtitle = ViewLookup.find(2131362004, content) as MaterialTextView?
            ?: throw missingView(content, 2131362004)
        val statusIcon = ViewLookup.find(2131362016, content) as ImageView?
            ?: throw missingView(content, 2131362016)
        val statusText = ViewLookup.find(2131362019, content) as MaterialTextView?
            ?: throw missingView(content, 2131362019)
        ViewLookup.find(2131362074, content) as Flow?
            ?: throw missingView(content, 2131362074)
        val actionButton = ViewLookup.find(2131362407, content) as MaterialButton?
            ?: throw missingView(content, 2131362407)
        // Found as a plain View, then bound by IconItemBinding.bind, so a wrong nested layout fails
        // inside bind, not here.
        val firstCellView = ViewLookup.find<View>(2131362428, content)
            ?: throw missingView(content, 2131362428)
        // The cell binding is built immediately, so anything bind needs from the included layout
        // must already exist when this factory runs.
        val firstCell = IconItemBinding.bind(firstCellView)
        val articlesList = ViewLookup.find(2131362746, content) as RecyclerView?
            ?: throw missingView(content, 2131362746)
        val firstRowView = ViewLookup.find<View>(2131362840, content)
            ?: throw missingView(content, 2131362840)
        val firstRow = IconTextBinding.bind(firstRowView)
        val secondCellView = ViewLookup.find<View>(2131362942, content)
            ?: throw missingView(content, 2131362942)
        val secondCell = IconItemBinding.bind(secondCellView)
        val contactButton = ViewLookup.find(2131363052, content) as LinearLayout?
            ?: throw missingView(content, 2131363052)
        val thirdCellView = ViewLookup.find<View>(2131363195, content)
            ?: throw missingView(content, 2131363195)
        val thirdCell = IconItemBinding.bind(thirdCellView)
        val fourthCellView = ViewLookup.find<View>(2131363400, content)
            ?: throw missingView(content, 2131363400)
        val fourthCell = IconItemBinding.bind(fourthCellView)
        val secondRowView = ViewLookup.find<View>(2131363451, content)
            ?: throw missingView(content, 2131363451)
        val secondRow = IconTextBinding.bind(secondRowView)
        val fifthCellView = ViewLookup.find<View>(2131363657, content)
            ?: throw missingView(content, 2131363657)
        val fifthCell = IconItemBinding.bind(fifthCellView)
        ViewLookup.find(2131363673, content) as ImageView?
            ?: throw missingView(content, 2131363673)
        val contactTitle = ViewLookup.find(2131363880, content) as MaterialTextView?
            ?: throw missingView(content, 2131363880)
        // Arguments are positional and must follow ScreenBinding2's constructor order. Several
        // share a type (five IconItemBinding cells, two IconTextBinding rows), so swapping two of
        // them still compiles but binds the wrong view. The content root is cast to ScrollView
        // here.
        val details = ScreenBinding2(
            content as ScrollView, alertText, iconStart, iconEnd, header, headerTitle,
            headerSubtitle, statusIcon, statusText, actionButton, firstCell, articlesList,
            firstRow, secondCell, contactButton, thirdCell, fourthCell, secondRow, fifthCell,
            contactTitle
        )

        // Back in screen scope: the two sheets, the location button and the map container are
        // looked up directly under the screen.
        val detailsSheet = ViewLookup.find(2131362464, screen) as BottomSheetView?
            ?: throw missingView(screen, 2131362464)
        val locationButton = ViewLookup.find(2131363069, screen) as FloatingActionButton?
            ?: throw missingView(screen, 2131363069)
        val mapContainer = ViewLookup.find(2131363119, screen) as FragmentContainerView?
            ?: throw missingView(screen, 2131363119)
        val positionsSheet = ViewLookup.find(2131363449, screen) as BottomSheetView?
            ?: throw missingView(screen, 2131363449)

        // Positions sheet content
        val positionsRoot = ViewLookup.find<View>(2131363450, screen)
            ?: throw missingView(screen, 2131363450)
        // This is the same id used for alertText in the details content, but here it is searched
        // under positionsRoot, so the lookup is limited to the positions subtree.
        val positionsAlertText = ViewLookup.find(2131361902, positionsRoot) as MaterialTextView?
            ?: throw missingView(positionsRoot, 2131361902)
        val emptyStateView = ViewLookup.find<View>(2131362660, positionsRoot)
            ?: throw missingView(positionsRoot, 2131362660)
        val emptyState = EmptyStateBinding.bind(emptyStateView)
        val errorStateView = ViewLookup.find<View>(2131362680, positionsRoot)
            ?: throw missingView(positionsRoot, 2131362680)
        val errorState = ErrorStateBinding.bind(errorStateView)
        val positionsList = ViewLookup.find(2131363452, positionsRoot) as RecyclerView?
            ?: throw missingView(positionsRoot, 2131363452)
        val loadingAnimation = ViewLookup.find(2131363486, positionsRoot) as LottieAnimationView?
            ?: throw missingView(positionsRoot, 2131363486)
        ViewLookup.find(2131363902, positionsRoot) as MaterialTextView?
            ?: throw missingView(positionsRoot, 2131363902)
        // positionsRoot is cast to ConstraintLayout only here, after all of its children have been
        // found.
        val positions = PositionsSheetBinding(
            positionsRoot as ConstraintLayout, positionsAlertText, emptyState, errorState,
            positionsList, loadingAnimation
        )

        val snickersContainer = ViewLookup.find(2131363720, screen) as BeldenoContainer?
            ?: throw missingView(screen, 2131363720)
        val toolbar = ViewLookup.find(2131363908, screen) as MaterialToolbar?
            ?: throw missingView(screen, 2131363908)
        // The screen itself must be a ConstraintLayout; any other root throws ClassCastException
        // at this last step, after every lookup has succeeded.
        return FindMyBikeBinding(
            screen as ConstraintLayout, details, detailsSheet, locationButton, mapContainer,
            positionsSheet, positions, snickersContainer, toolbar
        )
    }

    /**
     * Returns the exception rather than throwing it, so each call site reads `?: throw
     * missingView(...)`. The message uses getResourceName from the parent's resources, which
     * throws Resources.NotFoundException instead when the id is not a known resource.
     */
    private fun missingView(parent: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
}
