/*
 * Holds the nine child views of the pairing step as read-only properties from the primary
 * constructor, and returns the ConstraintLayout root through getRoot as ViewBinding requires.
 */
package app.ui.binding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBinding
import bike.cowboy.coreui.views.bubble.TooltipContainer
import bike.cowboy.coreui.views.snickers.BeldenoContainer
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

/**
 * Binding of the pairing step (cby_fragment_pairing), built by app.onboarding.PairingLayoutBinder.
 */
class CbyFragmentPairingBinding(
    root: ConstraintLayout,
    val actionButton: MaterialButton,
    val bluetoothAnimation: LottieAnimationView,
    val overlay: View,
    val contentView: MaterialTextView,
    val videoPlayer: PlayerView,
    val snickersContainer: BeldenoContainer,
    val titleView: MaterialTextView,
    val toolbar: MaterialToolbar,
    val tooltipContainer: TooltipContainer,
) : ViewBinding {
    /**
     * root is a plain constructor parameter, not a property, so it is kept in this private field
     * for getRoot to return; callers can reach it only through getRoot.
     */
    private val rootView = root

    override fun getRoot(): ConstraintLayout = rootView
}
