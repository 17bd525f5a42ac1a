/*
 * Screen for choosing distance, temperature and weight units. Section and cell rows are obtained
 * lazily from UnitsSectionProvider by integer selector and handed to one list renderer in
 * onViewCreated, which also wires each unit cell's click and loads the user's current settings.
 * Both that initial load and each saveUnits response feed applyUnits, which is the single place
 * that marks selected units, so the on-screen state always reflects the last user config received
 * rather than the tap itself.
 */
package app.settings.units

import preferences.UnitSelection
import account.UserRepository
import account.UserStreamOps
import account.settings.DashboardViewModel
import account.settings.ResultMapper
import app.auth.lambdas.UnitPreferences
import app.auth.lambdas.UserRenderer
import viewbinding.viewBinding
import livedata.observeState
import app.ui.rows.CellCoordinator
import app.ui.rows.CellListRenderer
import app.ui.rows.SectionCoordinator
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
import java.util.Optional
import delegates.lazyView
import io.sentry.util.ContextHelpers

class PreferredUnitsFragment : Fragment(R.layout.cby_fragment_preferred_units) {

    internal val binding by viewBinding(CbyFragmentPreferredUnitsBinding::bind)

    private val viewModel: DashboardViewModel by viewModels()

    /**
     * Each row is cast to the type this screen needs; a selector returning another type fails with
     * ClassCastException on first access, not at construction.
     */
    internal val distanceRow by lazyView { UnitsSectionProvider(this, 3)() as SectionCoordinator }
    internal val kilometersRow by lazyView { UnitsSectionProvider(this, 6)() as CellCoordinator }
    internal val milesRow by lazyView { UnitsSectionProvider(this, 7)() as CellCoordinator }

    internal val temperatureRow by lazyView { UnitsSectionProvider(this, 15)() as SectionCoordinator }
    internal val celsiusRow by lazyView { UnitsSectionProvider(this, 1)() as CellCoordinator }
    internal val fahrenheitRow by lazyView { UnitsSectionProvider(this, 4)() as CellCoordinator }

    internal val weightRow by lazyView { UnitsSectionProvider(this, 16)() as SectionCoordinator }
    internal val kilogramsRow by lazyView { UnitsSectionProvider(this, 5)() as CellCoordinator }
    internal val poundsRow by lazyView { UnitsSectionProvider(this, 8)() as CellCoordinator }

    private val unitsAdapter by lazyView { UnitsSectionProvider(this, 0)() as CellListRenderer }
    /**
     * Order matters: the renderer shows rows in this order, so each section header precedes its
     * two unit cells.
     */
    private val unitRows by lazyView {
        listOf(
            distanceRow, kilometersRow, milesRow,
            temperatureRow, celsiusRow, fahrenheitRow,
            weightRow, kilogramsRow, poundsRow
        )
    }

    // Marks the selected unit of each group.
    internal fun applyUnits(y: UnitPreferences) {
        // Clearing every separator first drops any pending mark from a save that has now been
        // answered.
        unitRows.filterIsInstance<CellCoordinator>().forEach { it.setSeparatorVisible(false) }
        // Each arrow is shown only on an exact match, so an unrecognised distance value leaves
        // both cells unmarked; the same holds for temperature and weight below.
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
        // The separator marks the tapped cell as pending until applyUnits or a failed request hides it again.
        cell.setSeparatorVisible(true)
        // Only non-null fields of prefs are wrapped in Optional, so a selection naming just one
        // unit sends the other two as null.
        viewModel.singleToLiveData(
            UserRepository.api.updateUserSettings(
                UserSettingsRequest(
                    UserSettingsItems(
                        distanceUnits = prefs.distance?.let { Optional.of(it) as Optional<String?> },
                        temperatureUnits = prefs.temperature?.let { Optional.of(it) as Optional<String?> },
                        weightUnits = prefs.weight?.let { Optional.of(it) as Optional<String?> }
                    )
                )
            ).flatMap(UserStreamOps.loginResponseTest3)
                .map(ResultMapper.PROFILE_MAPPER)
                .doOnError { cell.binding.arrowImageView.post { cell.setSeparatorVisible(false) } },
            null,
            null
        ).observeState(viewLifecycleOwner) {
            // States without a UserRenderer, such as loading or error, are ignored; a success
            // re-marks all groups from the returned config.
            it.tryGetData<UserRenderer>()?.let { userRenderer ->
                applyUnits(UnitPreferences(userRenderer.user.config))
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every unit cell gets the down-arrow image tinted with the theme's colorSurface and ends
        // with its arrow hidden, since the visible-then-hidden calls leave it false until
        // applyUnits marks a selection.
        unitRows.filterIsInstance<CellCoordinator>().forEach { cell ->
            cell.binding.arrowImageView.apply {
                setImageResource(R.drawable.cby_ic_key_arrow_down)
                cell.setArrowVisible(true)
                cell.setArrowVisible(false)
                val color = ContextHelpers.themeColor(
                    com.google.android.material.R.attr.colorSurface,
                    requireContext()
                )
                colorFilter = null
                clearColorFilter()
                setColorFilter(color)
            }
        }

        unitsAdapter.setCoordinators(unitRows)
        // Each unit cell's tap runs its own provider selector instead of calling saveUnits
        // directly here.
        kilometersRow.setOnClickListener { UnitsSectionProvider(this, 9)() }
        milesRow.setOnClickListener { UnitsSectionProvider(this, 10)() }

        celsiusRow.setOnClickListener { UnitsSectionProvider(this, 11)() }

        fahrenheitRow.setOnClickListener { UnitsSectionProvider(this, 12)() }

        kilogramsRow.setOnClickListener { UnitsSectionProvider(this, 13)() }

        poundsRow.setOnClickListener { UnitsSectionProvider(this, 14)() }

        // The first loaded state seeds the markings; until a UserRenderer arrives, every arrow
        // stays hidden.
        viewModel.loadFirst().observeState(viewLifecycleOwner) { state ->
            val userRenderer = state.tryGetData<UserRenderer>()
            if (userRenderer != null) {
                val it = UnitPreferences(userRenderer.user.config)
                applyUnits(it)
            }

        }
    }
}
