package app.jalbevik.ui

/**
 * Where the target lies relative to the heading; UNKNOWN when no heading is available.
 */
enum class ArcDirection {
    STRAIGHTFORWARD,
    RIGHT,
    BEHIND,
    LEFT,
    UNKNOWN,
}
