/*
 * Maps an index to one cell of a BikeResetCells owner, each cell built on one of the owner's
 * binding views. BikeResetCells wraps these factories in lazy, so each cell is built once. Index 2
 * does not build a cell: it opens the owner's reset sheet.
 */
package app.dispatch3

import app.ui.rows.SectionCoordinator
import app.ui.widgets.StatefulView

/** Builds the cells of [BikeResetCells] by index; index 2 opens the reset sheet instead. */
class BikeCellFactory(private val owner: BikeResetCells, private val index: Int) : () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> StatefulView(owner.binding.headerView, 2131952119)
            .apply { setInteractive(false) }

        1 -> SectionCoordinator(owner.binding.summaryText)
        // No result is cached for this branch, so every invoke, such as each click, calls
        // showResetScreen again.
        2 -> owner.actions.showResetScreen()
        3 -> StatefulView(owner.binding.contentView, 2131952139)
            .apply { setInteractive(false) }

        4 -> StatefulView(owner.binding.actionRow, 2131952140)
            .apply { setInteractive(false) }

        5 -> StatefulView(owner.binding.badgeView, 2131952145)
            .apply { setInteractive(false) }

        6 -> StatefulView(owner.binding.buttonBar, 2131952146)
            .apply { setInteractive(false) }

        // This cell stays interactive, and a tap runs SettingsRowAction index 0, which opens the
        // system Bluetooth settings.
        7 -> StatefulView(owner.binding.footerView, 2131952148)
            .apply { setOnClickListener(SettingsRowAction(this, 0)::invoke) }
        8 -> StatefulView(owner.binding.keyView, 2131952150)
        9 -> StatefulView(owner.binding.menuView, 2131952160)
            .apply { setInteractive(false) }

        10 -> StatefulView(owner.binding.overlayView, 2131952170)
            .apply { setInteractive(false) }

        else -> StatefulView(owner.binding.groupView, 2131952135)
            .apply { setInteractive(false) }
    }
}
