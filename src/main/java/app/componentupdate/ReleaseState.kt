package app.componentupdate

/** Where the start of a component update stands: looking for the component, then connected to it. */
enum class ReleaseState {
    SCANNING,
    CONNECTED,
}
