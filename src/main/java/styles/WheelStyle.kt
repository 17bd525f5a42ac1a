package styles

/**
 * The shape of a progress wheel, in the order of its wheelStyle attribute values: an open arc with
 * room for a text below it, or a full circle starting at the top or at the bottom.
 */
enum class WheelStyle {
    ARC,
    FULL_TOP,
    FULL_BOTTOM,
}
