/*
 * Stacks the bike header row from BikeRowContent above a full-width row of horizontally centred
 * details text, whose top offset grows with textSize.
 */
package app.bike.content

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import bike.cowboy.app.features.bike.BikeRenderer

@Composable
fun BikeRendererContent(data: BikeRenderer, bitmap: Bitmap, details: String?, textSize: Int) {
    Row(modifier = GlanceModifier.fillMaxSize()) {
        BikeRowContent(data, bitmap)
    }
    Row(modifier = GlanceModifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // Mode 0 pads the top by three quarters of textSize, so a textSize of 16 gives 12 dp.
        InfoTextContent(0, textSize, details)
    }
}
