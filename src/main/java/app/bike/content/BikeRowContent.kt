/*
 * Fills a row with the bike renderer view in the theme's title style, followed by a weighted
 * column that shows the bike bitmap as a fixed square.
 */
package app.bike.content

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.RowScope
import androidx.glance.layout.padding
import androidx.glance.unit.ColorProvider
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import app.widget.BikeRendererView
import app.widget.glanceTextStyle
import bike.cowboy.app.features.bike.BikeRenderer

@Composable
fun RowScope.BikeRowContent(data: BikeRenderer, bitmap: Bitmap) {
    val textStyle = glanceTextStyle(
        LocalAppTypography.current.titleStyle,
        ColorProvider(LocalAppColors.current.textColor),
        q2.g_2.f
    )
    BikeRendererView(data, textStyle)
    // defaultWeight gives this column the width left over after the renderer view, inset 16 dp
    // from the top and end.
    Column(
        modifier = GlanceModifier.defaultWeight().padding(top = 16.dp, end = 16.dp),
        verticalAlignment = Alignment.h,
        horizontalAlignment = Alignment.k
    ) {
        // Mode 0 selects the fixed 54 dp square image.
        BikeImageColumnContent(bitmap, 0)
    }
}
