package app.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Colours of a widget's frame: its [background] and the [accent] of its progress indicator.
 */
class WidgetColors(
    val background: Color,
    val accent: Color,
)

val LocalWidgetColors = staticCompositionLocalOf {
    WidgetColors(background = Color(0xFFFFFFFF), accent = Color(0xFF2E7DF6))
}
