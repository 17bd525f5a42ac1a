/*
 * Holds RxJava functions used by the battery update code. The two retry entries turn each error on
 * a retryWhen error stream into a one-second timer, so the source is resubscribed one second
 * later. The two entries behave the same way, and neither one limits the number of attempts.
 */
package app.battery4

import okhttp3.ResponseBody
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit

enum class RetryHandler : Function<Any, Any> {
    DELAY_ON_ERROR {
        override fun apply(err: Any): Any {
            return Flowable.timer(1, TimeUnit.SECONDS)
        }
    },
    RETRY_WITH_DELAY {
        override fun apply(flowable: Any): Any {
            @Suppress("UNCHECKED_CAST")
            return (flowable as Flowable<Throwable>).flatMap(DELAY_ON_ERROR as Function<Throwable, Flowable<Long>>)
        }
    },
    DELAY_ON_ERROR_SECOND {
        override fun apply(err: Any): Any {
            return Flowable.timer(1, TimeUnit.SECONDS)
        }
    },
    RETRY_WITH_SECOND_DELAY {
        override fun apply(flowable: Any): Any {
            @Suppress("UNCHECKED_CAST")
            return (flowable as Flowable<Throwable>).flatMap(DELAY_ON_ERROR_SECOND as Function<Throwable, Flowable<Long>>)
        }
    },
    /**
     * Maps a downloaded release to its bytes.
     */
    TO_STATUS_COMPLETABLE {
        override fun apply(it: Any): Any {
            // OkHttp's bytes() reads the whole body into memory, so the full release file is held
            // in memory at once.
            return (it as ResponseBody).bytes()
        }
    };
}
