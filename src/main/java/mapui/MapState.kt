package mapui

/** Whether the map camera is still centred where the app put it, or the user moved it. */
enum class MapState { CENTERED, MOVED }
