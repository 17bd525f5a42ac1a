package app.bike.ui2

/** The direction of a swipe on the dashboard map, or a tap. */
enum class SwipeDirection {
    UP,
    DOWN,
    LEFT,
    RIGHT,
    TAP,
}
