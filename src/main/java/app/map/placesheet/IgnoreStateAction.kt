/*
 * A state callback that discards each state it receives.
 */
package app.map.placesheet

import bike.cowboy.coreui.State

internal object IgnoreStateAction : (State<*>) -> Unit {
    override fun invoke(state: State<*>) = Unit
}
