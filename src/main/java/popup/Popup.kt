/*
 * Immutable content of one popup card: icon, title and subtitle.
 */
package popup

import android.graphics.drawable.Drawable

data class Popup(
    val icon: Drawable,
    val title: String,
    val subtitle: String,
)
