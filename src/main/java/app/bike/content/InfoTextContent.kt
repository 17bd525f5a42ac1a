/*
 * Renders optional text through InfoText and picks its size and padding from a mode value and a
 * size number; null text renders nothing.
 */
package app.bike.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.padding
import app.widget.InfoText

@Composable
fun InfoTextContent(value: Int, textSize: Int, bikeProfile: String?) {
    bikeProfile?.run {
        // Mode 0 fills the available space and offsets the text by three quarters of textSize from
        // the top.
        if (value == 0) {
            InfoText(
                this,
                ContentScale.Crop,
                GlanceModifier.fillMaxSize().padding(top = (textSize.toFloat() * 3 / 4).dp)
            )
        } else {
            // Any other mode fixes the height to textSize and sets the start padding to minus half
            // of it using integer division: 24 gives start -12, top 20 and end 8 dp, and 25 also
            // gives start -12.
            InfoText(
                this,
                ContentScale.Crop,
                GlanceModifier.height(textSize.dp).padding(
                    start = (-textSize / 2).dp,
                    top = (textSize.toFloat() / 2 + 8).dp,
                    end = 8.dp
                )
            )
        }
    }
}
