package shutdown

/** Holds the state that a shutdown puts back to its start. */
interface ShutdownOptionsHolder {
    val state: State

    interface State {
        fun reset()
    }
}
