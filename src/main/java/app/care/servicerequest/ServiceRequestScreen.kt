package app.care.servicerequest

import com.mikepenz.fastadapter.adapters.ItemAdapter
import android.app.Activity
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
    val itemAdapter: ItemAdapter,
    val lifecycleOwner: LifecycleOwner,
    val launchTechnicianReviewFlow: (Any?, Any?) -> Any?,
    val launchSearchLocationFlow: () -> Any
) {
    /**
     * The initializer runs once, on the first read of value, not when the screen is constructed.
     */
    val lazyState = lazy(LazyCaseInitializer(this, 10))
}
