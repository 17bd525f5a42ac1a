package app.navigation.state

/**
 * A Boolean setting wrapped as a state value, so a reader can tell "not loaded yet" (null) from
 * false.
 */
data class BooleanState(val value: Boolean)
