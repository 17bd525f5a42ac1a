package app.state

import bike.cowboy.coreui.State

/**
 * Receives every State a screen observes. Callers reach it under several names; all of them
 * end in onStateChanged.
 */
interface StateObserver {
    fun onStateChanged(state: State<*>)

    fun onState(state: State<*>) = onStateChanged(state)

    fun render(state: State<*>) = onStateChanged(state)

    fun update(state: State<*>) = onStateChanged(state)

    fun applyState(state: State<*>) = onStateChanged(state)

    fun handle(state: State<*>) = onStateChanged(state)

    fun onChanged(state: State<*>) = onStateChanged(state)

    fun bind(state: State<*>) = onStateChanged(state)
}
