package dashboard

import app.core2.AppHolder
import io.reactivex.rxjava3.core.Single
import org.koin.core.qualifier.named

/** Resolves the named dashboard requests from the root scope of the global container. */
object DashboardRequestFactory {
    /**
     * Each call resolves again from the root scope; a missing binding throws.
     */
    val START_SERVICE_PROVIDER: () -> Single<*> = {
        AppHolder.koin.get<Single<*>>(named("startDashboardService"))
    }
    val ENQUEUE_UPLOAD_PROVIDER: () -> Single<*> = {
        AppHolder.koin.get<Single<*>>(named("enqueueDashboardDataUploadRequest"))
    }
}
