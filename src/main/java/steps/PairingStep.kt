package steps

/** The steps of the pairing screen, in the order they are shown. */
enum class PairingStep {
    BATTERY,
    PAIRING,
    CONNECTED,
}
