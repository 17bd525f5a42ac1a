package dashboard

import injection.DependencyContext
import io.reactivex.rxjava3.core.Single
import qualifiers.NamedKey

/** Resolves the named dashboard requests from the root scope of the global container. */
object DashboardRequestFactory {
    /**
     * Each call resolves again from the root scope; a missing or non-Single binding throws at the
     * cast.
     */
    val START_SERVICE_PROVIDER: () -> Single<*> = {
        DependencyContext.get().container.rootScope.resolve(NamedKey("startDashboardService"), null, Single::class) as Single<*>
    }
    val ENQUEUE_UPLOAD_PROVIDER: () -> Single<*> = {
        DependencyContext.get().container.rootScope.resolve(NamedKey("enqueueDashboardDataUploadRequest"), null, Single::class) as Single<*>
    }
}
