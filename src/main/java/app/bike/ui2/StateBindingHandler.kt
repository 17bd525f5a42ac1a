/*
 * Renders one quick action row from a State. After the state is forwarded to every observer, the
 * row is enabled only when the state carries DashboardItem data. That data then sets the tinted
 * icon, the label text and a click listener that vibrates and runs the popup handler.
 */
package app.bike.ui2

import androidx.lifecycle.LifecycleOwner
import app.dashboard2.HelpFragment as DashboardItem
import bike.cowboy.app.databinding.DashboardQuickActionRowBinding as LinearItemBinding
import app.state.StateObserver
import bike.cowboy.coreui.State
import ui.view.getRootContext
import ui.view.tintDrawable

internal class StateBindingHandler(
    private val observers: Array<StateObserver>,
    private val item: LinearItemBinding,
    private val panel: QuickActionsPanel,
    private val popupHandler: (Any) -> Any,
    private val owner: LifecycleOwner
) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        observers.forEach { it.onStateChanged(state) }
        state.tryGetData<DashboardItem>().also {
            // This also runs for null, so a state without DashboardItem data disables the row but
            // leaves its previous icon, text and listener in place.
            item.rootLayout.isEnabled = it != null
        }?.let { data ->
            io.sentry.util.ContextHelpers.drawable(data.iconRes(false), getRootContext(panel.binding)).apply {
                tintDrawable(
                    io.sentry.util.ContextHelpers.themeColor(2130968948, getRootContext(panel.binding))
                )
                item.iconView.setImageDrawable(this)
            }
            item.valueText.setText(data.label())
            item.rootLayout.setOnClickListener(
                VibrateClickListener(
                    item,
                    popupHandler,
                    data,
                    owner,
                    panel
                )
            )
        }
    }
}
