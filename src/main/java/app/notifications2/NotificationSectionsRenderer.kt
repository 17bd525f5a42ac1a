package app.notifications2

import app.state.StateObserver
import app.ui.binding2.DetailItemBinding
import app.ui.binding2.SingleTextBinding
import app.ui.kit.Coordinator
import bike.cowboy.coreui.R
import bike.cowboy.coreui.State
import app.ui.rows.CellCoordinator
import app.ui.rows.SectionCoordinator
import app.ui.rows.SwitchRow as SwitchCellCoordinator

/**
 * State change handler that renders the grouped notification settings list.
 * When the state carries a map of `section name to List<NotificationItem>`,
 * it builds a [SectionCoordinator] header per section followed by one
 * coordinator per setting (a [SwitchCellCoordinator] for toggles, a plain
 * [CellCoordinator] for the auto-unlock row), inserts each row view into the
 * sections layout just above its last child, and hands the coordinators to
 * the fragment's cell list renderer.
 *
 * The state is first forwarded to every observer in [observers].
 */
class NotificationSectionsRenderer(
    private val observers: Array<StateObserver>,
    private val fragment: NotificationsFragment
) : Function1<State<*>, Unit> {
    override fun invoke(state: State<*>) {
        for (observer in observers) {
            observer.onStateChanged(state)
        }
        val stateData = state.tryGetData()
        when {
            stateData != null -> {
                // Unchecked cast; sections are rendered in the map's iteration order.
                val sections = stateData as Map<String,List<NotificationItem>>
                val coordinators = mutableListOf<Coordinator>()
                // Each header is added before its rows, so coordinators stays in display order.
                sections.entries.forEach { (sectionName,items) ->
                    val sectionCoordinator = SectionCoordinator(
                        SingleTextBinding.bind(fragment.layoutInflater.inflate(R.layout.cby_item_section, null, false))
                    )
                    sectionCoordinator.bindLabel(2130968973, sectionName)
                    coordinators.add(sectionCoordinator)
                    items.forEach { item ->
                        val binding = DetailItemBinding.bind(fragment.layoutInflater.inflate(R.layout.cby_item_cell, null, false))
                        // Auto-unlock rows become plain clickable cells instead of switches.
                        val isAutoUnlock = item.notification.type == "auto_unlock"
                        val notification = item.notification
                        val coordinator: CellCoordinator
                        if (!isAutoUnlock) {
                            val switchCoordinator = SwitchCellCoordinator(binding, 0)
                            coordinator = switchCoordinator
                            coordinator.setLabelText(notification.label)
                            coordinator.setValueText(notification.description ?: "")
                            // The fragment gets this row's own coordinator along with the item, so
                            // it can act on this row.
                            switchCoordinator.toggleListener = { checked ->
                                fragment.updateNotificationSetting(switchCoordinator, item, checked)
                            }
                            switchCoordinator.setInteractive(true)
                            switchCoordinator.setCheckedSilently(notification.enabled)
                            switchCoordinator.toggleSwitch.isEnabled = notification.type != "auto_unlock"
                        } else {
                            coordinator = CellCoordinator(binding, 0)
                            coordinator.setLabelText(notification.label)
                            coordinator.setValueText(notification.description ?: "")
                            coordinator.setFootnoteText(notification.footer)
                            coordinator.setOnClickListener { fragment.onAutoUnlockClicked(item) }
                        }
                        coordinators.add(coordinator)
                    }
                }
                // Each view is inserted at childCount - 1, before the last child, which stays at
                // the bottom; an empty layout gives -1, which appends.
                coordinators.forEach {
                    fragment.binding.sectionsLayout.addView(
                        (it as? SectionCoordinator)?.binding?.root ?: (it as CellCoordinator).binding.root,
                        fragment.binding.sectionsLayout.childCount - 1
                    )
                }
                // The renderer gets the same list, headers included, in display order.
                fragment.cellListRenderer.setCoordinators(coordinators)
            }
        }
    }
}
