/*
 * Holds the detail cells and the reset-sheet actions for one bike screen, and BikeStateBinder
 * reads them to fill in values. Each cell is a lazy property backed by a BikeCellFactory index, so
 * a cell is built only on first access and is typed Any. Callers must cast each cell to
 * SectionCoordinator or StatefulView.
 */
package app.dispatch3

import androidx.fragment.app.Fragment
import app.cybenia.PairingViewModel
import app.beldeno.SnickersPresenter
import app.ui.kit.Coordinator
import app.ui.rows.CellListRenderer
import app.ui.binding.BottomSheetScreenBinding as CbyFragmentAdvancedSettingsBinding
import bike.cowboy.app.features.bike.BikeResetViewModel
import bike.reset.ResetStatusViewModel
import ui.view.getRootContext

/**
 * Cells of the bike details list and the reset bottom sheet. The cells are
 * created lazily by [BikeCellFactory].
 */
class BikeResetCells(
    fragment: Fragment,
    val binding: CbyFragmentAdvancedSettingsBinding,
    bikeResetViewModel: BikeResetViewModel,
    snickersInstanciator: SnickersPresenter,
    bikeViewModel: ResetStatusViewModel,
    lockViewModel: PairingViewModel,
) : Coordinator {
    val cellStyle = CellListRenderer(binding.getRootContext())
    /**
     * Passing this while the object is still being constructed works here because the factory runs
     * only on first access, and by then actions has been assigned.
     */
    val additionalInformation by lazy(BikeCellFactory(this, 1))
    val model by lazy(BikeCellFactory(this, 6))
    val color by lazy(BikeCellFactory(this, 3))
    /**
     * Index 2 of BikeCellFactory reads this sheet, and BikeStateBinder attaches that index to the
     * reset cell.
     */
    internal val actions = BikeResetSheet(
        fragment.requireActivity(),
        binding.bottomSheet,
        snickersInstanciator,
        bikeResetViewModel,
        bikeViewModel,
        lockViewModel
    )
    val macAddress by lazy(BikeCellFactory(this, 5))
    val serialNumber by lazy(BikeCellFactory(this, 9))
    val firmwareVersion by lazy(BikeCellFactory(this, 4))
    val totalMileage by lazy(BikeCellFactory(this, 10))
    val activationDate by lazy(BikeCellFactory(this, 0))
    /**
     * Index 11 has no branch of its own, so it falls through to the else branch of
     * BikeCellFactory.
     */
    val warrantyDate by lazy(BikeCellFactory(this, 11))
    val pairingCode by lazy(BikeCellFactory(this, 7))
    val resetBike by lazy(BikeCellFactory(this, 8))
}
