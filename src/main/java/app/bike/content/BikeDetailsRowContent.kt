/*
 * Splits a Glance row into two equally weighted, vertically centred columns: the details text on
 * the left and the bike bitmap on the right, aligned to the end and inset 12 dp.
 */
package app.bike.content

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.RowScope
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.padding

@Composable
fun RowScope.BikeDetailsRowContent(bikeDetailIcon: Int, bitmap: Bitmap, details: String?) {
    Column(modifier = GlanceModifier.defaultWeight(), verticalAlignment = Alignment.Vertical.CenterVertically) {
        // Mode 1 selects InfoTextContent's fixed-height layout, with bikeDetailIcon passed as its
        // size value; a null details string renders nothing here.
        InfoTextContent(1, bikeDetailIcon, details)
    }
    Column(
        modifier = GlanceModifier.padding(end = 12.dp).fillMaxHeight().defaultWeight(),
        verticalAlignment = Alignment.Vertical.CenterVertically,
        horizontalAlignment = Alignment.End
    ) {
        BikeImageColumnContent(bitmap, 1)
    }
}
