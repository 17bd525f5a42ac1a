package app.dashboard2

import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import app.state.StateObserver
import bike.cowboy.coreui.State

/**
 * Shows one dashboard tile's data and runs its tap. The tile is active only while it holds data;
 * a tap hands the latest value to [action] first, when there is one, and to [liveDataFactory]
 * only if that action's live data reports true (a locked milestones tile opens its teaser and
 * goes no further). Without an action the tap goes to [liveDataFactory] directly.
 */
internal class TileStateObserver<T>(
    private val observers: Array<StateObserver>,
    private val holder: StatRowViewHolder,
    private val controller: DashboardGridController,
    private val action: ((T) -> Any?)?,
    private val liveDataFactory: (T) -> Any?,
) : (State<*>) -> Unit {

    override fun invoke(state: State<*>) {
        observers.forEach { it.onStateChanged(state) }
        holder.loadingImageView.isVisible = state is State.Loading
        @Suppress("UNCHECKED_CAST")
        val value = state.tryGetData<Any?>() as T?
        holder.iconImageView.isEnabled = value != null
        holder.rootView.isClickable = value != null
        if (value == null) return

        // Options (lights, ride mode, sharing) show their title as the value and their icon;
        // other values only switch the icon's activated state.
        if (value is HelpFragment) {
            holder.iconImageView.setImageResource(value.iconRes(value.isEnabled))
            holder.valueTextView.setText(value.titleRes)
            holder.valueTextView.isVisible = true
        }
        holder.iconImageView.isActivated = when (value) {
            is HelpFragment -> value.isEnabled
            is MilestoneSettingState -> value.enabled
            is Boolean -> value
            else -> false
        }

        // Each state replaces the listener, so a tap always acts on the latest value.
        holder.rootView.setOnClickListener {
            val owner = controller.fragment.viewLifecycleOwner
            val gate = action
            if (gate == null) {
                (liveDataFactory(value) as LiveData<*>).observe(owner) { }
            } else {
                (gate(value) as LiveData<*>).observe(owner) { allowed ->
                    if (allowed == true) (liveDataFactory(value) as LiveData<*>).observe(owner) { }
                }
            }
        }
    }
}
