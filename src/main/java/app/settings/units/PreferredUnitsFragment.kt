package app.settings.units

import preferences.UnitSelection
import account.UserRepository
import account.UserStreamOps
import account.settings.DashboardViewModel
import account.settings.ResultMapper
import app.auth.lambdas.UnitPreferences
import viewbinding.viewBinding
import livedata.observeState
import app.ui.rows.CellCoordinator
import app.ui.rows.CellListRenderer
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import bike.cowboy.api.models.settings.UserSettingsItems
import bike.cowboy.api.models.settings.UserSettingsRequest
import bike.cowboy.app.R
import bike.cowboy.app.databinding.CbyFragmentPreferredUnitsBinding
import bike.cowboy.protobuf.Distance
import bike.cowboy.protobuf.Temperature
import bike.cowboy.protobuf.Weight
import datastore.toOptional
import delegates.lazyView
import io.sentry.util.c_2

class PreferredUnitsFragment : Fragment(R.layout.fragment_preferred_units) {

    private val binding by viewBinding(CbyFragmentPreferredUnitsBinding::bind)

    private val viewModel: DashboardViewModel by viewModels()

    private val distanceRow by lazyView { binding.distanceHeader }
    private val kilometersRow by lazyView { CellCoordinator(binding.kilometersCell) }
    private val milesRow by lazyView { CellCoordinator(binding.milesCell) }

    private val temperatureRow by lazyView { binding.temperatureHeader }
    private val celsiusRow by lazyView { CellCoordinator(binding.celsiusCell) }
    private val fahrenheitRow by lazyView { CellCoordinator(binding.fahrenheitCell) }

    private val weightRow by lazyView { binding.weightHeader }
    private val kilogramsRow by lazyView { CellCoordinator(binding.kilogramsCell) }
    private val poundsRow by lazyView { CellCoordinator(binding.poundsCell) }

    private val unitsAdapter by lazyView { CellListRenderer(binding.unitsContainer) }
    /**
     * List order is display order, with each header followed by its two unit cells.
     */
    private val unitRows by lazyView {
        listOf(
            distanceRow, kilometersRow, milesRow,
            temperatureRow, celsiusRow, fahrenheitRow,
            weightRow, kilogramsRow, poundsRow
        )
    }

    // Marks the selected unit of each group.
    private fun applyUnits(y: UnitPreferences) {
        // Every separator is hidden first, which clears the pending marker that saveUnits puts on
        // the tapped cell.
        unitRows.filterIsInstance<CellCoordinator>().forEach { it.setSeparatorVisible(false) }
        // At most one arrow per group is shown; a value matching neither unit leaves both arrows
        // in that group hidden.
        kilometersRow.setArrowVisible(y.distance == Distance.KILOMETERS)
        milesRow.setArrowVisible(y.distance == Distance.MILES)
        val temperature = y.temperature
        celsiusRow.setArrowVisible(temperature == Temperature.CELSIUS)
        fahrenheitRow.setArrowVisible(temperature == Temperature.FAHRENHEIT)
        val weight = y.weight
        kilogramsRow.setArrowVisible(weight == Weight.KILOGRAMS)
        poundsRow.setArrowVisible(weight == Weight.POUNDS)
    }

    fun saveUnits(cell: CellCoordinator, prefs: UnitSelection) {
        // The separator marks the tapped cell as pending until applyUnits hides it again.
        cell.setSeparatorVisible(true)
        viewModel.singleToLiveData(
            UserRepository.api.userSettings(
                UserSettingsRequest(
                    UserSettingsItems(
                        prefs.distance?.toOptional(),
                        prefs.weight?.toOptional(),
                        prefs.temperature?.toOptional()
                    )
                )
            ).flatMap(UserStreamOps.loginResponseTest3)
                .map(ResultMapper.toUserRenderer),
            null,
            null
        ).observeState(viewLifecycleOwner) {
            // Only a result carrying data updates the arrows; otherwise the previous selection
            // stays shown.
            it.tryGetData()?.let { userRenderer ->
                applyUnits(userRenderer.ownerRenderer.value)
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Headers are plain views, so only the unit cells get arrows, and each arrow ends hidden
        // until settings arrive.
        unitRows.filterIsInstance<CellCoordinator>().forEach { cell ->
            cell.binding.arrowImageView.apply {
                setImageResource(R.drawable.arrow_down)
                cell.setArrowVisible(true)
                cell.setArrowVisible(false)
                val color = c_2.j(
                    com.google.android.material.R.attr.colorSurface,
                    requireContext()
                )
                colorFilter = null
                clearColorFilter()
                setColorFilter(color)
            }
        }

        unitsAdapter.setCoordinators(unitRows)
        // Each click fills only its own group's field, so the other two are null in the request.
        kilometersRow.setOnClickListener {
            saveUnits(
                kilometersRow,
                UnitSelection(
                    distance = bike.cowboy.protobuf.Distance.KILOMETERS.name
                )
            )
        }
        milesRow.setOnClickListener {
            saveUnits(
                milesRow,
                UnitSelection(distance = bike.cowboy.protobuf.Distance.MILES.name)
            )
        }

        celsiusRow.setOnClickListener {
            saveUnits(
                celsiusRow,
                UnitSelection(temperature = Temperature.CELSIUS.name)
            )
        }

        fahrenheitRow.setOnClickListener {
            saveUnits(
                fahrenheitRow,
                UnitSelection(temperature = Temperature.FAHRENHEIT.name)
            )
        }

        kilogramsRow.setOnClickListener {
            saveUnits(
                kilogramsRow,
                UnitSelection(weight = Weight.KILOGRAMS.name)
            )
        }

        poundsRow.setOnClickListener {
            saveUnits(
                poundsRow,
                UnitSelection(weight = Weight.POUNDS.name)
            )
        }

        // The first loaded settings mark the current units; until then no arrow is shown.
        viewModel.loadFirst().observeState(viewLifecycleOwner) { state ->
            val userRenderer = state.tryGetData()
            if (userRenderer != null) {
                val it = userRenderer.ownerRenderer.value
                applyUnits(it)
            }

        }
    }
}
