/*
 * Holds a banner binding together with its image click listener and an optional callback for an
 * extra click, which defaults to null.
 */
package account.settings

import android.view.View
import app.ui.binding.BannerBinding

class CircleImageBinding(
    val binding: BannerBinding,
    val onImageClickListener: View.OnClickListener,
    val onExtraClick: (() -> Unit)? = null
)
