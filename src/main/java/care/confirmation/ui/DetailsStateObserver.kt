/*
 * Forwards each state to the given observers. When a state carries a SlotCountLabel, it pushes
 * that label's text and theme attribute into the fragment's summaryRenderer, together with the
 * conditions of the request it was built with.
 */
package care.confirmation.ui

import app.repair.data.ServiceRequestRequest as ServiceRequestRequest2
import bike.cowboy.app.features.care.confirmation.ServiceRequestSummaryFragment
import bike.cowboy.coreui.State
import app.state.StateObserver

class DetailsStateObserver(
    private val observers: Array<StateObserver>,
    private val fragment: ServiceRequestSummaryFragment,
    private val detailsViewModel: ServiceRequestRequest2
) : (State<*>) -> Unit {
    override fun invoke(p1: State<*>) {
        observers.forEach {
            it.onStateChanged(p1)
        }
        val data = p1.tryGetData()
        if (data != null) {
            // The cast throws if the data is not a SlotCountLabel.
            val label = data as SlotCountLabel
            val summary = fragment
            summary.summaryRenderer.apply {
                setLabelText(label.label)
                setIconRes(2131231028)
                // The same iconRes attribute is resolved twice, as a text appearance and as a tint
                // colour, so both follow the count threshold in SlotCountLabel.
                setLabelAppearance(
                    io.sentry.util.ContextHelpers.themeAttribute(label.iconRes, summary.requireContext())
                )
                setIconTint(
                    io.sentry.util.ContextHelpers.themeColor(label.iconRes, summary.requireContext())
                )
                setFootnoteText(
                    detailsViewModel.conditions
                )
            }
        }
    }
}
