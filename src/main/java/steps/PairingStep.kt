package steps

/**
 * The steps of the pairing screen, in the order they are shown. [videoPositionMs] marks where the
 * pairing video pauses while the step is shown.
 */
enum class PairingStep(val videoPositionMs: Long) {
    BATTERY(4_000L),
    PAIRING(8_000L),
    CONNECTED(12_000L),
}
