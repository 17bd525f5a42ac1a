/*
 * Function values for the dashboard sync streams: one maps tick values to Unit, and the others
 * return the service-start and upload-enqueue Singles.
 */
package dashboard

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

object DashboardMapper {
    val SWITCH_TO_SELECTED_MAPPER = Function<Long, Unit> { }
    val START_SERVICE_MAPPER = Function<Unit, Single<*>> { DashboardUploads.startServiceSingle.value }
    val ENQUEUE_UPLOAD_MAPPER = Function<Unit, Single<*>> { DashboardUploads.enqueueUploadSingle.value }
}
