package app.componentupdate

import android.content.Intent
import android.net.Uri
import app.care.servicelist.ServiceListRenderer
import app.ui.binding.SheetScreenBinding

/**
 * An action built from a kind and the values it needs. Kind 25 is the care overview's purchase
 * banner: it opens the banner's link, and does nothing when the banner has none.
 */
class MultiActionLambda(
    private val kind: Int,
    private val target: Any?,
    private val extra: Any?
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> {
                val renderer = target as ServiceListRenderer
                val binding = extra as SheetScreenBinding
                val link = renderer.phone ?: return
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                binding.root.context.startActivity(intent)
            }
        }
    }
}
