/*
 * Draws one bitmap in a Glance column, choosing its sizing from an integer mode: a fixed square, a
 * cropped image padded from the top, or a cropped full-width image.
 */
package app.bike.content

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size

@Composable
fun ColumnScope.BikeImageColumnContent(bitmap: Bitmap, value: Int) {
    // Callers shown here pass 0 (BikeRowContent) and 1 (BikeDetailsRowContent); any other value
    // takes the full-width branch.
    when (value) {
        // A fixed 54 dp square with the default content scale.
        0 -> Image(
            provider = ImageProvider(bitmap),
            contentDescription = null,
            modifier = GlanceModifier.size(54.dp)
        )

        // Cropped and pushed 12 dp below the column's top edge.
        1 -> Image(
            provider = ImageProvider(bitmap),
            contentDescription = null,
            modifier = GlanceModifier.padding(top = 12.dp),
            contentScale = ContentScale.Crop
        )

        else -> Image(
            provider = ImageProvider(bitmap),
            contentDescription = null,
            modifier = GlanceModifier.fillMaxWidth(),
            contentScale = ContentScale.Crop
        )
    }
}
