/*
 * Passes each screen state to every StateObserver in array order. Then, only when the state
 * carries UserRenderer data, it builds UnitPreferences from that user's config and applies them to
 * the fragment.
 */
package app.settings.units

import app.auth.lambdas.UnitPreferences
import app.auth.lambdas.UserRenderer
import bike.cowboy.coreui.State
import app.state.StateObserver

class UnitsStateObserver(
    val stateHandlers: Array<StateObserver>,
    val fragment: PreferredUnitsFragment
) : (State<*>) -> Unit {

    override fun invoke(up: State<*>) {
        stateHandlers.forEach {
            it.render(up)
        }
        up.tryGetData<UserRenderer>()?.let {
            UnitPreferences(it.user.config).let {
                fragment.applyUnits(it)
            }
        }
    }
}
