package app.care.servicerequest

import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.GenericItem
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import bike.cowboy.app.databinding.CbyFragmentServiceRequestDetailsBinding
import initializers.LazyCaseInitializer

/**
 * ServiceRequestScreen holds what the service request details screen needs,
 * together with its lazily created state.
 */
class ServiceRequestScreen(
    val activity: Activity,
    val binding: CbyFragmentServiceRequestDetailsBinding,
    val itemAdapter: ItemAdapter<GenericItem>,
    val lifecycleOwner: LifecycleOwner,
    val launchTechnicianReviewFlow: (Any?, Any?) -> Any?,
    val launchSearchLocationFlow: () -> Any
) {
    /**
     * The initializer runs once, on the first read of value, not when the screen is constructed.
     */
    val lazyState = lazy(LazyCaseInitializer(this, 10))

    /** Shows the request's status as a tinted label. */
    val statusBinder get() = lazyState.value as ServiceRequestStatusBinder

    /** Opens the link of the request's call to action in the browser. */
    fun showPriorityInfo(renderer: ServiceRequestRenderer) {
        val link = renderer.priority?.link ?: return
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }
}
