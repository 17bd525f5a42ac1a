package app.care.servicerequest

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import datastore.logNonFatal
import kotlinx.coroutines.Dispatchers

/**
 * The user's service requests for the list screen. Each call of [all] loads them afresh.
 */
class ServiceRequestListViewModel : ViewModel() {

    /** Emits a loading result, then either the requests or the failure. */
    fun all(): LiveData<ServiceRequestListResult> = liveData(Dispatchers.IO) {
        emit(ServiceRequestListResult(loading = true))
        val result = try {
            ServiceRequestListResult(data = fetchAll())
        } catch (e: Exception) {
            e.logNonFatal()
            ServiceRequestListResult(error = e)
        }
        emit(result)
    }
}

/** One step of the list's load: still loading, failed with [error], or done with [data]. */
class ServiceRequestListResult(
    val loading: Boolean = false,
    val error: Throwable? = null,
    val data: List<ServiceRequestRenderer>? = null,
) {
    /** Runs [block] on this result. */
    fun consume(block: ServiceRequestListResult.() -> Unit) = block()
}
