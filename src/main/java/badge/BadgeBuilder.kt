package badge

import androidx.annotation.ColorInt

/**
 * What UiHelpers.applyTextBadge shows in a text view while it works: the spinner's colour, its
 * radius ([shape]) and stroke width in pixels, -1 keeping the drawable's own, and where it sits
 * ([gravity] 0 before the text, 1 after it, 2 alone).
 */
class BadgeBuilder {
    @ColorInt
    var color: Int? = null
    var shape: Int = -1
    var strokeWidth: Int = -1
    var gravity: Int = 2
}
