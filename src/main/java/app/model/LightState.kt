package app.model

/**
 * A ride setting's state as tracked in analytics; value is the tracked string.
 */
enum class LightState(val value: String) {
    ON("on"),
    OFF("off"),
    ECO("eco"),
    ADAPTIVE("adaptive"),
}
