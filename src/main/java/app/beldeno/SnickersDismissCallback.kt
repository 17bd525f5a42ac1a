/*
 * Dismisses a banner in one of two ways, chosen by kind. One path drops its pending request from
 * the controller's queue by tag. The other asks the referenced container to remove the banner that
 * is already shown.
 */
package app.beldeno

import app.ui.kit.NotificationRequest2 as NotificationRequest
import datastore.requireReferent

class SnickersDismissCallback(
    private val container: SnickersPresenter,
    private val kind: Int,
) : (BannerData) -> Unit {

    /**
     * Kind 0 drops a queued request whose tag matches. Any other kind removes the shown snickers
     * from the container.
     */
    override fun invoke(snickers: BannerData) {
        when (kind) {
            0 -> {
                // The `!!` throws when the container has no controller. The loop stops at the
                // first equal tag, so only one queued request is removed even when several share
                // that tag.
                val queue = container.controller!!.queue
                val match = queue.iterator()
                var result: NotificationRequest? = null
                while (match.hasNext()) {
                    val element = match.next()
                    if (element.tag == snickers.tag) {
                        result = element
                        break
                    }
                }
                if (result != null) {
                    queue.remove(result)
                }
            }
            else -> {
                // Unwraps containerRef through requireReferent before removing, then forwards the
                // same false/true flags used by the other dismiss paths.
                val ref = requireReferent(container.containerRef)
                ref.removeSnickers(snickers, false, true)
            }
        }
    }
}
