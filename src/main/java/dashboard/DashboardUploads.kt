/*
 * Holds dashboard Singles that are resolved from the container on first access and reused after
 * that. Also joins upload chunks, in list order, into one byte array.
 */
package dashboard

import io.reactivex.rxjava3.core.Single
import java.io.ByteArrayOutputStream

object DashboardUploads {
  /** enqueue upload event */
  val enqueueUploadSingle: Lazy<Single<*>> = lazy(DashboardRequestFactory.ENQUEUE_UPLOAD_PROVIDER)
  /** start service event */
  val startServiceSingle: Lazy<Single<*>> =
          lazy(DashboardRequestFactory.START_SERVICE_PROVIDER)

  /**
   * An empty list yields a Single of an empty array.
   */
  fun concatenate(dashboardData: List<ByteArray>): Single<ByteArray> {
        ByteArrayOutputStream().apply {
            dashboardData.forEach(this::write)
        }.toByteArray().let { dataToUpload ->
            return Single.just(dataToUpload)
        }
    }
}
