package ui.view

/** The system bar whose inset a view takes, see [applySystemBarInsets]. */
enum class BarType {
    STATUS_BAR,
    NAVIGATION_BAR,
}
