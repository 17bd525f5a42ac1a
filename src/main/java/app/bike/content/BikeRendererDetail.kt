/*
 * Composes the detailed bike view: the renderer view in the theme's subtitle style and text
 * colour, then a full-width, vertically centred row that holds the details text and the bike
 * image.
 */
package app.bike.content

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxWidth
import androidx.glance.unit.ColorProvider
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import app.widget.BikeRendererView
import app.widget.glanceTextStyle
import bike.cowboy.app.features.bike.BikeRenderer

@Composable
fun BikeRendererDetail(data: BikeRenderer, details: String?, bikeDetailIcon: Int, bitmap: Bitmap) {
    // Typography and colour are read from the current composition locals, so they follow whichever
    // theme provides them.
    val textStyle = glanceTextStyle(
        LocalAppTypography.current.subtitleStyle,
        ColorProvider(LocalAppColors.current.textColor),
        q2.g_2.f
    )
    BikeRendererView(data, textStyle)
    Row(modifier = GlanceModifier.fillMaxWidth(), verticalAlignment = Alignment.Vertical.CenterVertically) {
        // Called inside a Row so its two columns can split the width by weight.
        BikeDetailsRowContent(bikeDetailIcon, bitmap, details)
    }
}
