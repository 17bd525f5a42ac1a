package app.model

import app.integrations.PlaceType

/**
 * A quick direction of the map: a chip that starts navigation to a saved place of one type.
 * [key] is the name of that place type, and is what the navigation event reports.
 */
class QuickDirection(val key: String) {
    companion object {
        /** One quick direction per place type. */
        val all: List<QuickDirection> = PlaceType.entries.map { QuickDirection(it.name) }
    }
}
