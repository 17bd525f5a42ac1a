/*
 * Menu callbacks for the trip bottom sheet, chosen by kind. Kind 0 tracks a delete and calls the
 * owner's listener, doing nothing without one. Kind 1 builds a themed cell list renderer, and
 * other kinds build a stateful view on the left or right panel.
 */
package app.trips4

import app.model.TrackRegistry
import app.ui.rows.CellListRenderer
import app.ui.widgets.StatefulView
import io.sentry.util.ContextHelpers
import ui.view.getRootContext

class TripMenuAction constructor(val owner: TripBottomSheet, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                val call = owner.listener
                if (call != null) {
                    for (tracker in TrackRegistry.listeners) {
                        tracker.track("action.trips.delete", "screen" to owner.screenName?.name)
                    }
                    call.invoke()
                }
                return Unit
            }
            1 -> return CellListRenderer(
                owner.binding.getRootContext(),
                ContextHelpers.themeAttribute(2130968819, owner.binding.getRootContext())
            )
            2 -> return StatefulView(owner.binding.leftPanel, 2131953315)
            else -> return StatefulView(owner.binding.rightPanel, 2131953316)
        }
    }
}
