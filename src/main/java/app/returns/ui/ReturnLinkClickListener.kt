/*
 * Opens a return shipment link in an external viewer on click. It uses the collection-point link
 * when isTrackLink is true, and the return label link otherwise.
 */
package app.returns.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import ui.view.getRootContext

class ReturnLinkClickListener(
    val coordinator: ReturnsCoordinator,
    val renderer: ReturnShipmentRenderer,
    val isTrackLink: Boolean = false,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val url = when (isTrackLink) {
            true -> renderer.trackingUrl
            false -> renderer.url
        }

        val context = getRootContext(coordinator.binding)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // NEW_TASK lets startActivity work even when the context from getRootContext is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
