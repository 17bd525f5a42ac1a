/*
 * Turns the pairing layout's root view into a CbyFragmentPairingBinding by looking up each
 * required child by resource id. Each result is cast to its expected widget type, and a null
 * throws a NullPointerException naming the missing resource. A layout that drops a view therefore
 * fails at bind time instead of later. One ConstraintLayout child is only checked for presence.
 * The binder keeps no state, and the companion instance serves as the shared factory.
 */
package app.onboarding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import app.keyevent.ViewFinder as ViewLookup
import app.ui.binding.CbyFragmentPairingBinding
import bike.cowboy.coreui.views.bubble.TooltipContainer
import bike.cowboy.coreui.views.snickers.BeldenoContainer
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

class PairingLayoutBinder : (View) -> CbyFragmentPairingBinding {

    /**
     * Lookups run in ascending id order, and the first missing view aborts the bind, so later ones
     * go unchecked. A view of the wrong type throws ClassCastException instead of the message. The
     * overlay is kept as a plain View, so it accepts any view type.
     */
    override fun invoke(rootView: View): CbyFragmentPairingBinding {
        // Action button
        val actionButton = ViewLookup.findChildViewById(2131361857, rootView) as MaterialButton?
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(2131361857)}"
            )

        // Bluetooth animation
        val bluetoothAnimation = ViewLookup.findChildViewById(2131362025, rootView) as LottieAnimationView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(2131362025)}"
            )

        // Overlay
        val overlay: View = ViewLookup.findChildViewById(2131362429, rootView)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(2131362429)}"
            )

        // Required layout, checked but not kept in the binding
        ViewLookup.findChildViewById(2131362461, rootView) as ConstraintLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(2131362461)}"
            )

        // Content view
        val contentView = ViewLookup.findChildViewById(2131362471, rootView) as MaterialTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(2131362471)}"
            )

        // Video player
        val videoPlayer = ViewLookup.findChildViewById(2131363441, rootView) as PlayerView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(2131363441)}"
            )

        // The root must itself be a ConstraintLayout; any other root type throws here, even after
        // all earlier children were found.
        val root = rootView as ConstraintLayout

        // Snickers container
        val snickersContainer = ViewLookup.findChildViewById(2131363720, rootView) as BeldenoContainer?
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(2131363720)}"
            )

        // Title view
        val titleView = ViewLookup.findChildViewById(2131363902, rootView) as MaterialTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(2131363902)}"
            )

        // Toolbar
        val toolbar = ViewLookup.findChildViewById(2131363908, rootView) as MaterialToolbar?
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(2131363908)}"
            )

        // Tooltip container
        val tooltipContainer = ViewLookup.findChildViewById(2131363914, rootView) as TooltipContainer?
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(2131363914)}"
            )

        // The binding holds the root and nine children; the checked-only layout is not passed in.
        return CbyFragmentPairingBinding(
            root = root,
            actionButton = actionButton,
            bluetoothAnimation = bluetoothAnimation,
            overlay = overlay,
            contentView = contentView,
            videoPlayer = videoPlayer,
            snickersContainer = snickersContainer,
            titleView = titleView,
            toolbar = toolbar,
            tooltipContainer = tooltipContainer
        )
    }

    companion object {
        /**
         * A single shared instance; callers use it as a (View) -> binding function without making
         * a binder per bind.
         */
        val bindingFactory = PairingLayoutBinder()
    }
}
