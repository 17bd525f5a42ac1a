package app.widgets

import androidx.compose.ui.unit.TextUnit
import androidx.glance.text.FontWeight
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

/**
 * A widget text style of the given size, colour and weight.
 */
fun glanceTextStyle(size: TextUnit, color: ColorProvider, weight: FontWeight): TextStyle =
    TextStyle(color = color, fontSize = size, fontWeight = weight)
