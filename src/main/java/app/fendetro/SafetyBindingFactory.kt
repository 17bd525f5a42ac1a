/*
 * Builds a RecyclerScrollBinding from an inflated safety layout. It looks up each required child
 * view under the root and wraps it in its own binding type where one exists. Every lookup fails
 * fast: a missing view throws NullPointerException naming the resource, so a layout change shows
 * up at bind time rather than later. The root itself must be a NestedScrollView. The companion
 * exposes a shared instance for callers.
 */
package app.fendetro

import android.view.View
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.keyevent.ViewFinder
import app.ui.binding.RecyclerScrollBinding
import app.ui.binding2.CellBinding
import app.ui.binding2.DetailItemBinding
import app.ui.binding2.SingleTextBinding
import bike.cowboy.app.R
import bike.cowboy.coreui.views.snickers.BeldenoContainer
import com.airbnb.lottie.LottieAnimationView

class SafetyBindingFactory : (View) -> RecyclerScrollBinding {

    override fun invoke(root: View): RecyclerScrollBinding {
        // Each block follows the same pattern: find the child by id, then bind or cast it, or
        // throw with the name from getResourceName so the message shows the resource name rather
        // than a raw integer.
        val viewSafetyHero = ViewFinder.findChildViewById<View>(R.id.cby_safety_hero, root)
        val safetyHero = if (viewSafetyHero != null) {
            DetailItemBinding.bind(viewSafetyHero)
        } else {
            val resources = root.resources
            val name = resources.getResourceName(R.id.cby_safety_hero)
            throw NullPointerException("Missing required view with ID: $name")
        }
        // The nullable cast turns an absent view into null for the elvis branch, but a view that
        // is present with another type throws ClassCastException instead.
        val rv = ViewFinder.findChildViewById(R.id.rv, root) as RecyclerView? ?: run {
            val resources = root.resources
            val name = resources.getResourceName(R.id.rv)
            throw NullPointerException("Missing required view with ID: $name")
        }
        val viewOffsetAdjustment = ViewFinder.findChildViewById<View>(R.id.offset_adjustment, root)
        val offsetAdjustment = if (viewOffsetAdjustment != null) {
            DetailItemBinding.bind(viewOffsetAdjustment)
        } else {
            val resources = root.resources
            val name = resources.getResourceName(R.id.offset_adjustment)
            throw NullPointerException("Missing required view with ID: $name")
        }
        // The header is wrapped as SingleTextBinding and the image container below it as
        // CellBinding.
        val viewSafetyHeader = ViewFinder.findChildViewById<View>(R.id.cby_safety_detail_header, root)
        val safetyHeader = if (viewSafetyHeader != null) {
            SingleTextBinding.bind(viewSafetyHeader)
        } else {
            val resources = root.resources
            val name = resources.getResourceName(R.id.cby_safety_detail_header)
            throw NullPointerException("Missing required view with ID: $name")
        }
        val viewSafetyImageContainer = ViewFinder.findChildViewById<View>(R.id.cby_image_container, root)
        val safetyImageContainer = if (viewSafetyImageContainer != null) {
            CellBinding.bind(viewSafetyImageContainer)
        } else {
            val resources = root.resources
            val name = resources.getResourceName(R.id.cby_image_container)
            throw NullPointerException("Missing required view with ID: $name")
        }
        val lottie = ViewFinder.findChildViewById<View>(R.id.cby_shares_lottie,
            root) as LottieAnimationView? ?: run {
            val resources = root.resources
            val name = resources.getResourceName(R.id.cby_shares_lottie)
            throw NullPointerException("Missing required view with ID: $name")
        }
        // The image is only required to exist, it is not kept in the binding
        if ((ViewFinder.findChildViewById(R.id.cby_safety_image, root) as ImageView?) == null) {
            val resources = root.resources
            val name = resources.getResourceName(R.id.cby_safety_image)
            throw NullPointerException("Missing required view with ID: $name")
        }
        val viewBubblePlaceholder = ViewFinder.findChildViewById<View>(R.id.bubble_placeholder, root)
        val bubblePlaceholder = if (viewBubblePlaceholder != null) {
            // The bubble placeholder is kept as a plain View with no wrapper binding.
            viewBubblePlaceholder
        } else {
            val resources = root.resources
            val name = resources.getResourceName(R.id.bubble_placeholder)
            throw NullPointerException("Missing required view with ID: $name")
        }
        val viewSnickers = ViewFinder.findChildViewById<View>(R.id.beldeno, root)
        val snickers = if (viewSnickers != null) {
            // A view with this id that is not a BeldenoContainer throws ClassCastException rather
            // than the NullPointerException below.
            viewSnickers as BeldenoContainer
        } else {
            val resources = root.resources
            val name = resources.getResourceName(R.id.beldeno)
            throw NullPointerException("Missing required view with ID: $name")
        }

        // Arguments are positional, so their order must match the RecyclerScrollBinding
        // constructor. Casting root throws ClassCastException if the top view is not a
        // NestedScrollView.
        return RecyclerScrollBinding(
            root as NestedScrollView,
            safetyHero,
            rv,
            offsetAdjustment,
            safetyHeader,
            safetyImageContainer,
            lottie,
            bubblePlaceholder,
            snickers,
        )
    }

    companion object {
        /**
         * The factory holds no state, so this one instance can be reused for every bind.
         */
        val Binder = SafetyBindingFactory()
    }

}
