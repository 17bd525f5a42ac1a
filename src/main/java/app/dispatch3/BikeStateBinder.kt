/*
 * Applies each State to the bike screen. Every observer in controllers renders it first. When the
 * state carries a BikeRenderer, the toolbar title and each detail cell are filled from it, and the
 * cells are passed to sections.cellStyle. Reading a sections property builds that cell on first
 * access, so the first data state creates all of them. The cells are typed Any, hence the casts.
 */
package app.dispatch3

import app.navigation2.ToolbarController
import app.state.StateObserver
import app.ui.kit.Coordinator
import app.ui.rows.ColoredText
import app.ui.rows.SectionCoordinator
import app.ui.widgets.StatefulView
import bike.cowboy.app.features.bike.BikeRenderer
import bike.cowboy.coreui.State

class BikeStateBinder(
    private val controllers: Array<StateObserver>,
    private val header: ToolbarController,
    private val sections: BikeResetCells,
) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        // Observers see every state, including those with no bike data, and they render before any
        // cell is touched.
        controllers.forEach { it.render(state) }
        // A state without bike data stops here and leaves the cells as last bound. Each data state
        // rebinds every value and sets the reset cell's click to BikeCellFactory index 2, so each
        // tap opens the reset sheet.
        state.tryGetData<BikeRenderer>()?.let { model ->
            header.setTitle(model.nickname())
            (sections.additionalInformation as SectionCoordinator).bindColoredText(ColoredText(2131952127))
            (sections.model as StatefulView).setValueText(model.model)
            (sections.color as StatefulView).setValueText(model.colorName.orEmpty())
            (sections.macAddress as StatefulView).setValueText(model.formattedMacAddress)
            (sections.serialNumber as StatefulView).setValueText(model.serialNumber())
            (sections.firmwareVersion as StatefulView).setValueText(model.firmware)
            (sections.totalMileage as StatefulView).setValueText(model.totalDistance)
            (sections.activationDate as StatefulView).setValueText(model.activationDate)
            (sections.warrantyDate as StatefulView).setValueText(model.warrantyEnd)
            (sections.pairingCode as StatefulView).setValueText(model.pairingCode())
            (sections.resetBike as StatefulView).setOnClickListener(BikeCellFactory(sections, 2)::invoke)
            // The list is rebuilt on every data state, and its order, from additional information
            // to reset, is the order the renderer receives. Each cast is checked at run time.
            sections.cellStyle.setCoordinators(
                listOf<Coordinator>(
                    sections.additionalInformation as SectionCoordinator,
                    sections.model as StatefulView,
                    sections.color as StatefulView,
                    sections.macAddress as StatefulView,
                    sections.serialNumber as StatefulView,
                    sections.firmwareVersion as StatefulView,
                    sections.totalMileage as StatefulView,
                    sections.activationDate as StatefulView,
                    sections.warrantyDate as StatefulView,
                    sections.pairingCode as StatefulView,
                    sections.resetBike as StatefulView
                )
            )
        }
    }
}
