package app.model

/**
 * How strong the bike's Bluetooth signal is; label is the value tracked for analytics.
 */
enum class SignalStrength(val label: String) {
    WEAK("weak"),
    MEDIUM("medium"),
    GOOD("good"),
    EXCELLENT("excellent"),
}
