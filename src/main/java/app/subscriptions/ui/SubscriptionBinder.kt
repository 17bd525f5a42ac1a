/*
 * Turns an inflated subscription screen root into its binding object. It looks up each view by
 * numeric ID in a fixed order, binds nested sub-layouts through their own binding classes, and
 * passes the results by position to the binding constructor. The object delegates the function
 * type to a single lambda, so callers invoke it as SubscriptionBinder(root), and it keeps no state
 * between calls. The first missing view aborts the whole bind, and views after it are never looked
 * up. Several lookups only check that a view exists and are not passed on.
 */
package app.subscriptions.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.CellBinding
import app.ui.binding2.EmptyStateBinding
import app.ui.binding2.IconItemBinding
import app.ui.binding.ProfileScreenBinding as CbyFragmentCmsSubscriptionBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

/**
 * Binds the subscription screen layout to [CbyFragmentCmsSubscriptionBinding].
 *
 * Throws when a required view is missing from the layout.
 */
internal object SubscriptionBinder :
    (View) -> CbyFragmentCmsSubscriptionBinding by ({ rootView ->
        val headerPanel = rootView.findViewById<AppBarLayout>(2131361929)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(2131361929)}"
            )
        /**
         * findViewById casts to its type argument, so this view must be a MaterialButton whatever
         * its local name. A view of another class fails with a ClassCastException rather than
         * reaching the null check.
         */
        val startDateCell = rootView.findViewById<MaterialButton>(2131362088)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(2131362088)}"
            )
        /**
         * This is a second MaterialButton; same-typed views are told apart only by their position
         * in the constructor call.
         */
        val itemList = rootView.findViewById<MaterialButton>(2131362422)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(2131362422)}"
            )
        /**
         * This lookup only checks presence: the result is discarded, so the view must exist but is
         * not part of the binding.
         */
        rootView.findViewById<CollapsingToolbarLayout>(2131362426)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(2131362426)}"
            )
        /**
         * The ConstraintLayout lookup becomes the constructor's fifth argument, after the root,
         * the app bar and the two buttons.
         */
        val layout = rootView.findViewById<ConstraintLayout>(2131362461)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(2131362461)}"
            )
        /**
         * From here on, text views match constructor parameters purely by position, so swapping
         * two MaterialTextView lookups would still compile.
         */
        val endReason = rootView.findViewById<MaterialTextView>(2131362543)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(2131362543)}"
            )
        /**
         * The error message names the missing ID through getResourceName, which is only evaluated
         * when the lookup has already returned null.
         */
        val text = rootView.findViewById<MaterialTextView>(2131362581)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(2131362581)}"
            )
        /**
         * This is fetched as a plain View because EmptyStateBinding.bind takes the view itself
         * rather than a typed child.
         */
        val scrollView = rootView.findViewById<View>(2131362660)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(2131362660)}"
            )
        /**
         * Only this wrapper, not the raw view found above, reaches the binding constructor.
         */
        val renewalCell = EmptyStateBinding.bind(scrollView)
        /**
         * The null check runs inside the argument, so IconItemBinding.bind never receives null.
         */
        val view = IconItemBinding.bind(
            rootView.findViewById<View>(2131362667)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${rootView.resources.getResourceName(2131362667)}"
                )
        )
        /**
         * The raw view is kept only to build the CellBinding on the next line.
         */
        val title = rootView.findViewById<View>(2131362680)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(2131362680)}"
            )
        val txtName = CellBinding.bind(title)
        val headline = rootView.findViewById<MaterialTextView>(2131362809)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(2131362809)}"
            )
        val image = rootView.findViewById<ImageView>(2131362899)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(2131362899)}"
            )
        /**
         * This lookup only checks presence; the LinearLayout is required in the layout but not
         * passed on.
         */
        rootView.findViewById<LinearLayout>(2131362915)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(2131362915)}"
            )
        /**
         * The RecyclerView is passed through as found; no adapter or layout manager is set here.
         */
        val itemsRecycler = rootView.findViewById<RecyclerView>(2131362916)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(2131362916)}"
            )
        /**
         * This lookup only checks presence and is not passed to the binding.
         */
        rootView.findViewById<MaterialTextView>(2131362918)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(2131362918)}"
            )
        val footerContainer = rootView.findViewById<LinearLayout>(2131363415)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(2131363415)}"
            )
        val forgetMeDescription = rootView.findViewById<MaterialTextView>(2131363416)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(2131363416)}"
            )
        /**
         * This lookup only checks presence and is not passed to the binding.
         */
        rootView.findViewById<MaterialTextView>(2131363417)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(2131363417)}"
            )
        val actionRow = rootView.findViewById<LinearLayout>(2131363439)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(2131363439)}"
            )
        val actionText = rootView.findViewById<MaterialTextView>(2131363478)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(2131363478)}"
            )
        /**
         * The animation view is passed as found; nothing here starts or configures playback.
         */
        val view2 = rootView.findViewById<LottieAnimationView>(2131363486)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(2131363486)}"
            )
        val scrollView2 = rootView.findViewById<View>(2131363538)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(2131363538)}"
            )
        /**
         * This is one of four views each wrapped in IconItemBinding; they differ only by ID and by
         * their slot in the constructor.
         */
        val scrollView3 = IconItemBinding.bind(scrollView2)
        val nestedScrollView = rootView.findViewById<NestedScrollView>(2131363603)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(2131363603)}"
            )
        /**
         * This is fetched as a plain View solely to be wrapped by IconItemBinding on the next
         * line.
         */
        val item = rootView.findViewById<View>(2131363753)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(2131363753)}"
            )
        val scrollView4 = IconItemBinding.bind(item)
        val viewBinding = rootView.findViewById<View>(2131363772)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(2131363772)}"
            )
        val viewBinding2 = IconItemBinding.bind(viewBinding)
        /**
         * This MaterialButton is passed in slot 23, after the four IconItemBinding wrappers and
         * the scroll container.
         */
        val heading = rootView.findViewById<MaterialButton>(2131363804)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(2131363804)}"
            )
        val description = rootView.findViewById<MaterialTextView>(2131363902)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(2131363902)}"
            )
        /**
         * The toolbar is typed MaterialToolbar, so a plain Toolbar at this ID would fail the cast.
         */
        val toolbarTitle = rootView.findViewById<MaterialToolbar>(2131363908)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(2131363908)}"
            )
        val closeBtn = rootView.findViewById<MaterialButton>(2131364018)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(2131364018)}"
            )
        val pageSubtitle = rootView.findViewById<MaterialTextView>(2131364098)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(2131364098)}"
            )
        /**
         * This last lookup only checks presence; like the others of its kind it contributes no
         * argument.
         */
        rootView.findViewById<MaterialTextView>(2131364099)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(2131364099)}"
            )

        /**
         * The root itself is cast to CoordinatorLayout only after every lookup succeeds, so
         * another root type throws ClassCastException at this point. The call takes 27 positional
         * values, leaving out the five lookups that only check presence.
         */
        CbyFragmentCmsSubscriptionBinding(
            rootView as CoordinatorLayout,
            headerPanel,
            startDateCell,
            itemList,
            layout,
            endReason,
            text,
            renewalCell,
            view,
            txtName,
            headline,
            image,
            itemsRecycler,
            footerContainer,
            forgetMeDescription,
            actionRow,
            actionText,
            view2,
            scrollView3,
            nestedScrollView,
            scrollView4,
            viewBinding2,
            heading,
            description,
            toolbarTitle,
            closeBtn,
            pageSubtitle
        )
    })
