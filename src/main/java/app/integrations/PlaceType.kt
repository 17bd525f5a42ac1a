package app.integrations

/**
 * Kind of a place; value is the type string the places API uses.
 */
enum class PlaceType(val value: String) {
    HOME("home"),
    WORK("work"),
    SAVED("saved"),
    HISTORY("history"),
    BIKE("bike"),
}
