/*
 * Builds the notifications screen's view binding from an inflated root view by looking up each
 * required child by resource id in a fixed order. The lookups are nested, so each runs only after
 * the previous one found its view. A shared missingId variable tracks the id being searched, so
 * the first absent view decides the error message. Two of the children are wrapped in their own
 * sub-bindings before everything is passed to the binding constructor.
 */
package app.notifications2

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.ui.binding2.CellBinding
import app.ui.binding2.EmptyStateBinding
import app.keyevent.ViewFinder
import app.ui.binding.NotificationsBinding as CbyFragmentNotificationsBinding
import com.airbnb.lottie.LottieAnimationView

/**
 * Binds the notifications fragment view to a [CbyFragmentNotificationsBinding],
 * throwing if any required child view is missing.
 */
object NotificationsBinder : (View) -> CbyFragmentNotificationsBinding {
    override fun invoke(p0: View): CbyFragmentNotificationsBinding {
        // missingId is reassigned just before each lookup, so when a lookup returns null it still
        // holds that lookup's id for the exception at the end.
        var missingId = 2131362472
        val scrollView = ViewFinder.findChildViewById(2131362472, p0) as ScrollView?
        if (scrollView != null) {
            missingId = 2131362581
            // This TextView is only checked for presence and is not passed to the binding.
            if (ViewFinder.findChildViewById(2131362581, p0) as TextView? != null) {
                missingId = 2131362660
                val emptyStateView = ViewFinder.findChildViewById<View>(2131362660, p0)
                if (emptyStateView != null) {
                    // The empty-state child is wrapped in its own binding so its inner views can
                    // be reached through it.
                    val emptyState = EmptyStateBinding.bind(emptyStateView)
                    missingId = 2131362663
                    val retryButton = ViewFinder.findChildViewById(2131362663, p0) as Button?
                    if (retryButton != null) {
                        missingId = 2131362680
                        val cellView = ViewFinder.findChildViewById<View>(2131362680, p0)
                        if (cellView != null) {
                            val cell = CellBinding.bind(cellView)
                            missingId = 2131363285
                            val footerTextView = ViewFinder.findChildViewById(2131363285, p0) as TextView?
                            if (footerTextView != null) {
                                missingId = 2131363357
                                val sectionsLayout = ViewFinder.findChildViewById(2131363357, p0) as LinearLayout?
                                if (sectionsLayout != null) {
                                    missingId = 2131363486
                                    val animationView = ViewFinder.findChildViewById(2131363486, p0) as LottieAnimationView?
                                    if (animationView != null) {
                                        // The root is cast to FrameLayout here, so a root of
                                        // another type fails with a ClassCastException rather than
                                        // the NullPointerException below.
                                        return CbyFragmentNotificationsBinding(
                                            p0 as FrameLayout,
                                            scrollView,
                                            emptyState,
                                            retryButton,
                                            cell,
                                            footerTextView,
                                            sectionsLayout,
                                            animationView,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the retry button is absent,
        // missingId holds 2131362663 and getResourceName puts its resource name into the message.
        throw NullPointerException("Missing required view with ID: ${p0.resources.getResourceName(missingId)}")
    }
}
