package app.notifications2

import app.model.NotificationType
import app.model.TrackRegistry
import app.state.StateObserver
import bike.cowboy.coreui.State
import app.ui.rows.SwitchRow as SwitchCellCoordinator

/**
 * State-change handler invoked after a notification setting toggle. It:
 *
 * 1. Forwards the new state to every state observer, and
 * 2. If data is present, fires an analytics `update` event for the matching
 *    notification type and silently syncs the row's switch to the value.
 **/
class NotificationSettingUpdateHandler(
    private val observers: Array<StateObserver>,
    private val item: NotificationItem,
    private val presenter: SwitchCellCoordinator,
    private val enabled: Boolean
) : Function1<State<*>, Unit> {
    override fun invoke(state: State<*>) {
        // Observers are told first, whether or not the state carries data.
        for (observer in observers) {
            observer.onStateChanged(state)
        }
        val stateData = state.tryGetData()
        when {
            stateData != null -> {
                // Shadows the constructor's enabled: this value comes from the state and drives
                // the switch, while this.enabled is what gets tracked.
                val enabled = stateData as Boolean
                val param = "notif_" + item.notification.type
                // Only a type whose key equals "notif_" plus the setting type is tracked; an
                // unknown type skips analytics.
                val notificationType = NotificationType.all.firstOrNull { it.key == param }
                when {
                    notificationType != null -> {
                        val valueUpdate = this.enabled.toString()
                        for (tracker in TrackRegistry.listeners) {
                            tracker.track(
                                "action.settings.update",
                                Pair("type", notificationType.key),
                                Pair("valueUpdate", valueUpdate),
                                Pair("context", "settings"),
                            )
                        }
                    }
                }
                // Runs for any non-null data, whether or not an analytics event was sent.
                presenter.setCheckedSilently(enabled)
            }
        }
    }
}
