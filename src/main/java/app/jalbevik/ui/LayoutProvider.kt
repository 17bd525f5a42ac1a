/*
 * Supplier whose switchingId picks one action or view binder for a theft report section. Ids 0 and
 * 1 run the guide-me and positions actions and return Unit, and 2 builds a themed cell list
 * renderer. The rest wrap parts of the section binding in InfoRow or ActionRowBinder.
 */
package app.jalbevik.ui

import app.ui.rows.CellListRenderer
import app.ui.rows.InfoRow
import io.sentry.util.ContextHelpers
import ui.view.getRootContext

internal class LayoutProvider(
        private val section: TheftReportSection, private val switchingId: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        // Only ids 0 to 8 have their own branch; any other value, negative ones included, falls to
        // the status section row.
        when (switchingId) {
            0 -> {section.guideMeAction()
            return Unit
            }
            1 -> {section.positionsAction()
            return Unit
            }
            // The root context is looked up twice, once for the renderer and once for ContextHelpers.themeAttribute.
            2 -> {return CellListRenderer(getRootContext(section.binding),
                    ContextHelpers.themeAttribute(
                            2130968984,
                            getRootContext(section.binding)))}
            3 -> {return InfoRow(section.binding.bottomSection)}
            // Ids 4 and 8 bind item bindings as action rows, while 3, 5, 6 and 7 wrap whole
            // sections as info rows.
            4 -> {return ActionRowBinder(section.binding.bottomItemBinding)
            }
            5 -> {return InfoRow(section.binding.filterSection)}
            6 -> {return InfoRow(section.binding.listSection)}
            7 -> {return InfoRow(section.binding.panelSection)}
            8 -> {return ActionRowBinder(section.binding.topItemBinding)}
            else -> {return InfoRow(section.binding.statusSection)}
        }
    }
}
