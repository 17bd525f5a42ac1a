/*
 * Reacts to ride state changes for the ride actions sheet. Each state is first rendered by every
 * StateRenderer. A data state then sets whether the connected-ride view is visible, fills the
 * adapter with five placeholder items and starts a fresh challenge load. SheetListObserver puts
 * the results of that load into the adapter, and only the load held in currentLoad stays observed.
 */
package app.galreren

import android.view.View
import androidext.Extensions
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import bike.cowboy.coreui.State
import challenges.ChallengeLoader
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import ridefeatures.FeatureStatus
import ridestate.RideState
import stateviews.DialogStateRenderer
import stateviews.StateRenderer
import ui.view.ItemDiffCallback
import uiutils.LiveDataBuilders

internal class SheetStateObserver(
    private val features: Array<StateRenderer>,
    private val host: SheetPresenter,
) : (State<*>) -> Unit {
    /**
     * Null until the first data state, so the first removal is skipped.
     */
    private var currentLoad: LiveData<*>? = null

    override fun invoke(state: State<*>) {
        for (feature in features) {
            feature.render(state)
        }
        state.tryGetData()?.let { value ->
            val rideState = value as RideState
            val bike = rideState.renderer
            // A missing renderer, bike or feature set counts as HIDDEN.
            val connectedRide = bike
                ?.bike
                ?.availableFeatures
                ?.connectedRide
                ?: FeatureStatus.HIDDEN

            val connectedFlag = FeatureStatus.HIDDEN
            // The view is shown for any status other than HIDDEN, LOCKED included.
            val showSheet = connectedRide != connectedFlag
            host.rideBarCoordinator.binding.connectedRide.root.visibility = (
                if (showSheet) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            )

            // Placeholder items shown until the actions are loaded.
            val shortcutItems = (0..4).map { _ ->
                RideActionItem(
                    null,
                    connectedRide,
                    rideState.isPro,
                )
            }
            FastAdapterDiffUtil.set(
                host.adapter,
                shortcutItems,
                ItemDiffCallback(),
            )

            // Every data state starts a new challenge load with its own observer, which replaces
            // the placeholders when it completes; the previous load's observers are removed first.
            data(host, connectedRide, rideState.isPro)
        }
    }

    private fun data(host: SheetPresenter, connectedRide: FeatureStatus, isPro: Boolean) {
        // The results of this load go to SheetListObserver, which renders through the dialog
        // renderer and diffs the actions in with the same status and pro flag as the placeholders.
        val arg = LiveDataBuilders.build(
            null,
            ChallengeLoader(1, null),
            3,
        )
        val targets = arrayOf<StateRenderer>(
            host.dialogRenderer.value as DialogStateRenderer,
        )
        val onComplete = SheetListObserver(
            targets,
            host,
            connectedRide,
            isPro,
        )
        val owner: LifecycleOwner = host.lifecycleOwner
        // A Fragment owner observes through its view lifecycle, so the observation ends with the
        // view; removal uses the same owner that observed.
        val lifecycleOwner =
            if (owner is Fragment) {
                owner.viewLifecycleOwner
            } else {
                owner
            }
        currentLoad?.removeObservers(lifecycleOwner)
        currentLoad = arg
        Extensions.observe(
            arg,
            lifecycleOwner,
            onComplete,
        )
    }
}
