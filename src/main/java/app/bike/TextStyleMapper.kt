package app.bike

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.glance.text.TextAlign
import androidx.glance.unit.ColorProvider
import androidx.glance.text.FontWeight as GlanceFontWeight
import androidx.glance.text.TextStyle as GlanceTextStyle

/**
 * Maps a Compose text style to a Glance one: keeps the font size, maps bold to
 * bold and any other weight to normal, and applies [color] and [textAlign].
 */
fun TextStyle.toGlanceTextStyle(color: ColorProvider, textAlign: TextAlign): GlanceTextStyle {
    val fontSize = this.fontSize
    // A null weight stays null, leaving the Glance default; only exactly Bold maps to bold, so
    // SemiBold becomes Normal.
    val weight = this.fontWeight?.let {
        if (it == FontWeight.Bold) GlanceFontWeight.Bold else GlanceFontWeight.Normal
    }
    return GlanceTextStyle(
        color = color, fontSize = fontSize, fontWeight = weight, textAlign = textAlign,
    )
}
