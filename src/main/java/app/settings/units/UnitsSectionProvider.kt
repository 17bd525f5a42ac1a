/*
 * Acts as a single callback class whose behaviour is chosen by the integer kind given at
 * construction. Some kinds build UI pieces for the preferred units fragment: a cell list renderer,
 * one CellCoordinator per unit option row, SectionCoordinators with coloured header text, and a
 * list of all those coordinators. Kinds 9 to 14 handle the user picking a unit. Each of them
 * reports the chosen value to every TrackRegistry listener, first as a people property and then as
 * an "action.settings.update" event, and then asks the fragment to save a UnitsSelection that sets
 * only that one unit. Because the result is typed Any, callers must cast it to whatever their kind
 * produces.
 */
package app.settings.units

import app.model.TrackRegistry
import app.ui.kit.Coordinator
import app.ui.rows.CellCoordinator
import app.ui.rows.CellListRenderer
import app.ui.rows.ColoredText
import app.ui.rows.SectionCoordinator
import bike.cowboy.protobuf.Distance
import bike.cowboy.protobuf.Temperature
import bike.cowboy.protobuf.Weight
import formatting.AnimationHelper
import app.ui.binding2.DetailItemBinding
import app.ui.binding2.SingleTextBinding
import preferences.UnitSelection as UnitsSelection

/**
 * Builds the rows of the preferred units screen and handles the unit selections, depending on [kind].
 */
class UnitsSectionProvider(
    val fragment: PreferredUnitsFragment,
    val kind: Int
) : () -> @JvmSuppressWildcards Any {

    /**
     * Kinds 0 to 15 each have their own branch. Any other value, negative or above 15, falls
     * through to else and builds the weight section.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                // requireContext throws IllegalStateException when the fragment is not attached,
                // so this kind must only be invoked while the fragment is attached.
                CellListRenderer(fragment.requireContext())
            }

            1 -> {
                // Each option row binds the cell's root view afresh and pairs it with a label from
                // a string resource. Kinds 1, 4, 5, 6, 7 and 8 differ only in which cell they bind
                // and which string they use.
                CellCoordinator(DetailItemBinding.bind(fragment.binding.celsiusCellLayout.root), fragment.getString(2131952029))
            }

            2 -> {
                // The list is grouped as each section header followed by its two option rows:
                // distance, then temperature, then weight. Every cast to Coordinator throws if the
                // fragment property holds some other type.
                listOf(
                    fragment.distanceRow as Coordinator,
                    fragment.kilometersRow as Coordinator,
                    fragment.milesRow as Coordinator,
                    fragment.temperatureRow as Coordinator,
                    fragment.celsiusRow as Coordinator,
                    fragment.fahrenheitRow as Coordinator,
                    fragment.weightRow as Coordinator,
                    fragment.kilogramsRow as Coordinator,
                    fragment.poundsRow as Coordinator
                )
            }

            3 -> {
                // Unlike the option rows, the section binding is made from
                // fragment.binding.distanceSection itself and not from a root property. Its header
                // text is then set from a string resource through ColoredText.
                SectionCoordinator(SingleTextBinding.bind(fragment.binding.distanceSection)).apply {
                    bindColoredText(ColoredText(2131952024))
                }
            }

            4 -> {
                CellCoordinator(DetailItemBinding.bind(fragment.binding.fahrenheitCellLayout.root), fragment.getString(2131952030))
            }

            5 -> {
                CellCoordinator(DetailItemBinding.bind(fragment.binding.kilogramsCellLayout.root), fragment.getString(2131952032))
            }

            6 -> {
                CellCoordinator(DetailItemBinding.bind(fragment.binding.kilometersCellLayout.root), fragment.getString(2131952025))
            }

            7 -> {
                CellCoordinator(DetailItemBinding.bind(fragment.binding.milesCellLayout.root), fragment.getString(2131952026))
            }

            8 -> {
                CellCoordinator(DetailItemBinding.bind(fragment.binding.poundsCellLayout.root), fragment.getString(2131952033))
            }

            9 -> {
                // Inside apply, this is the Distance.KILOMETERS constant.
                // AnimationHelper.distanceValue converts it separately for the people property,
                // for the event and for the saved selection. When TrackRegistry has no listeners,
                // both loops do nothing and only the save runs.
                Distance.KILOMETERS.apply {
                    val value = AnimationHelper.distanceValue(this)
                    for (listener in TrackRegistry.listeners) {
                        listener.setPeopleProperty(value, "settings.preferred_units.distance")
                    }
                    val updateValue = AnimationHelper.distanceValue(this)
                    for (listener in TrackRegistry.listeners) {
                        listener.trackEvent("action.settings.update",
                            Pair("type", "preferred_units_distance"),
                            Pair("valueUpdate", updateValue),
                            Pair("context", "settings")
                        )
                    }
                    // The selection sets only distance by named argument, so its other fields keep
                    // the constructor's defaults. The row passed in is the coordinator of the
                    // option that was chosen.
                    fragment.saveUnits(fragment.kilometersRow as CellCoordinator,
                        UnitsSelection(distance = AnimationHelper.distanceValue(this))
                    )
                }
                // Returning Unit explicitly makes the handler kinds yield Unit instead of the enum
                // constant that apply would otherwise produce.
                Unit
            }

            10 -> {
                // Follows the same steps as kind 9, but for Distance.MILES and the miles row.
                Distance.MILES.apply {
                    val value = AnimationHelper.distanceValue(this)
                    for (listener in TrackRegistry.listeners) {
                        listener.setPeopleProperty(value, "settings.preferred_units.distance")
                    }
                    val updateValue = AnimationHelper.distanceValue(this)
                    for (listener in TrackRegistry.listeners) {
                        listener.trackEvent("action.settings.update",
                            Pair("type", "preferred_units_distance"),
                            Pair("valueUpdate", updateValue),
                            Pair("context", "settings")
                        )
                    }
                    fragment.saveUnits(fragment.milesRow as CellCoordinator,
                        UnitsSelection(distance = AnimationHelper.distanceValue(this))
                    )
                }
                Unit
            }

            11 -> {
                // Follows the kind 9 pattern, but uses the temperature property key and event type
                // and saves through the celsius row with only temperature set.
                Temperature.CELSIUS.apply {
                    val value = AnimationHelper.temperatureValue(this)
                    for (listener in TrackRegistry.listeners) {
                        listener.setPeopleProperty(value, "settings.preferred_units.temperature")
                    }
                    val updateValue = AnimationHelper.temperatureValue(this)
                    for (listener in TrackRegistry.listeners) {
                        listener.trackEvent("action.settings.update",
                            Pair("type", "preferred_units_temperature"),
                            Pair("valueUpdate", updateValue),
                            Pair("context", "settings")
                        )
                    }
                    fragment.saveUnits(fragment.celsiusRow as CellCoordinator,
                        UnitsSelection(temperature = AnimationHelper.temperatureValue(this))
                    )
                }
                Unit
            }

            12 -> {
                // Follows the same steps as kind 11, but for Temperature.FAHRENHEIT and the
                // fahrenheit row.
                Temperature.FAHRENHEIT.apply {
                    val value = AnimationHelper.temperatureValue(this)
                    for (listener in TrackRegistry.listeners) {
                        listener.setPeopleProperty(value, "settings.preferred_units.temperature")
                    }
                    val updateValue = AnimationHelper.temperatureValue(this)
                    for (listener in TrackRegistry.listeners) {
                        listener.trackEvent("action.settings.update",
                            Pair("type", "preferred_units_temperature"),
                            Pair("valueUpdate", updateValue),
                            Pair("context", "settings")
                        )
                    }
                    fragment.saveUnits(fragment.fahrenheitRow as CellCoordinator,
                        UnitsSelection(temperature = AnimationHelper.temperatureValue(this))
                    )
                }
                Unit
            }

            13 -> {
                // Follows the kind 9 pattern, but uses the weight property key and event type and
                // saves through the kilograms row with only weight set.
                Weight.KILOGRAMS.apply {
                    val value = AnimationHelper.weightValue(this)
                    for (listener in TrackRegistry.listeners) {
                        listener.setPeopleProperty(value, "settings.preferred_units.weight")
                    }
                    val updateValue = AnimationHelper.weightValue(this)
                    for (listener in TrackRegistry.listeners) {
                        listener.trackEvent("action.settings.update",
                            Pair("type", "preferred_units_weight"),
                            Pair("valueUpdate", updateValue),
                            Pair("context", "settings")
                        )
                    }
                    fragment.saveUnits(fragment.kilogramsRow as CellCoordinator,
                        UnitsSelection(weight = AnimationHelper.weightValue(this))
                    )
                }
                Unit
            }

            14 -> {
                // Follows the same steps as kind 13, but for Weight.POUNDS and the pounds row.
                Weight.POUNDS.apply {
                    val value = AnimationHelper.weightValue(this)
                    for (listener in TrackRegistry.listeners) {
                        listener.setPeopleProperty(value, "settings.preferred_units.weight")
                    }
                    val updateValue = AnimationHelper.weightValue(this)
                    for (listener in TrackRegistry.listeners) {
                        listener.trackEvent("action.settings.update",
                            Pair("type", "preferred_units_weight"),
                            Pair("valueUpdate", updateValue),
                            Pair("context", "settings")
                        )
                    }
                    fragment.saveUnits(fragment.poundsRow as CellCoordinator,
                        UnitsSelection(weight = AnimationHelper.weightValue(this))
                    )
                }
                Unit
            }

            15 -> {
                // Builds the temperature section header in the same way as the distance section in
                // kind 3.
                SectionCoordinator(SingleTextBinding.bind(fragment.binding.temperatureSection)).apply {
                    bindColoredText(ColoredText(2131952028))
                }

            }

            else -> {
                // The weight section header is also the result for any kind that is not handled
                // above.
                SectionCoordinator(SingleTextBinding.bind(fragment.binding.weightSection)).apply {
                    bindColoredText(ColoredText(2131952031))
                }
            }
        }
    }
}
