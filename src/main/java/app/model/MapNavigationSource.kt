package app.model

/**
 * Where a navigated place was picked; code is the analytics "source" value.
 */
enum class MapNavigationSource(val code: String) {
    SEARCH("search"),
    HISTORY("history"),
    SAVED("saved"),
    DROPPED_PIN("dropped_pin"),
    DEEP_LINK("deep_link");

    companion object {
        val all: List<MapNavigationSource> = entries
    }
}
