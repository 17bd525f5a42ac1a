package ui.view

/** Whether a system bar inset is applied to a view as margin or as padding. */
enum class InsetMode {
    MARGIN,
    PADDING,
}
