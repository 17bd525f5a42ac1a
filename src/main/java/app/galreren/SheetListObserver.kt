/*
 * Handles each challenge load state: every StateRenderer renders it first. When the state carries
 * data, each RideAction in it is wrapped as a RideActionItem with the fixed status and pro flag,
 * and the result is diffed into the presenter's adapter.
 */
package app.galreren

import bike.cowboy.coreui.State
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import rideactions.RideAction
import ridefeatures.FeatureStatus
import stateviews.StateRenderer
import ui.view.ItemDiffCallback

internal class SheetListObserver(
    private val features: Array<StateRenderer>,
    private val host: SheetPresenter,
    private val status: FeatureStatus,
    private val isPro: Boolean
) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        for (feature in features) {
            feature.render(state)
        }
        // States without data reach only the renderers, so the adapter keeps its current items.
        state.tryGetData()?.let { l ->
            FastAdapterDiffUtil.set(
                host.adapter,
                (l as List<*>).map { item ->
                    RideActionItem(item as RideAction, status, isPro)
                },
                ItemDiffCallback(),
            )
        }
    }
}
