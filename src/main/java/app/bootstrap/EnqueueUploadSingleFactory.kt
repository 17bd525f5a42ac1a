/*
 * Wraps the upload enqueue in a Single, so every subscription enqueues another unique-work
 * request.
 */
package app.bootstrap

import io.reactivex.rxjava3.core.Single
import org.koin.core.definition.Definition

internal val enqueueUploadSingle: Definition<Single<Unit>> = {
  Single.fromCallable { enqueueDashboardDataUploadRequest() }
}
