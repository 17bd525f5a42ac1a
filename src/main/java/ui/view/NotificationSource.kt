package ui.view

/**
 * The direction of a swipe that SwipeTouchListener reports: along the width, along the height (up
 * only), or ALL when the gesture ended before a direction was known.
 */
enum class NotificationSource {
    HORIZONTAL,
    VERTICAL,
    ALL,
}
