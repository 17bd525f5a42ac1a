/*
 * A single RxJava Function whose behaviour is chosen by an integer type and shared as four
 * instances. It reads a bike's crash detection feature, wraps a Crash2 in CrashUiModel, or maps an
 * error to a Single. DEFAULT_MAPPER falls into the else branch and so behaves like TO_VIEW_MODEL.
 */
package app.crash.ui

import app.safety.Crash2
import bike.cowboy.api.ApiException
import bike.cowboy.business.models.Bike
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class CrashStateMapper(private val type: Int) : Function<Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(item: Any): Any = when (type) {
        0 -> (item as Bike).availableFeatures.crashDetection
        1 -> CrashUiModel(item as Crash2)
        // A bike_not_crashed API error becomes a Single that never emits; any other error is
        // rethrown through Single.error.
        2 -> (item as Throwable).let { throwable ->
            if ((throwable as? ApiException)?.findError("bike_not_crashed") != null)
                Single.never<Any>()
            else Single.error<Any>(throwable)
        }
        else -> CrashUiModel(item as Crash2)
    }

    companion object {
        val CRASH_DETECTION = CrashStateMapper(0)
        val TO_VIEW_MODEL = CrashStateMapper(1)
        val ERROR_HANDLER = CrashStateMapper(2)
        val DEFAULT_MAPPER = CrashStateMapper(3)
    }
}
