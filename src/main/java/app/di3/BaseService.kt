/*
 * Base for requests that read one typed value over UART and emit it as a Single<Any>.
 */
package app.di3

import app.core2.AppHolder
import app.uart.ReadResult
import app.uart.SpeedLimitSource
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass

abstract class BaseService(val responseClass: KClass<*>) : DataSource<Single<Any>> {

    /**
     * Resolved from the container on first execute, not at construction.
     */
    private val lazyFactory: Lazy<SpeedLimitSource> =
        AppHolder.koin.inject<SpeedLimitSource>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    abstract fun createSingle(source: SpeedLimitSource): Single<*>

    /**
     * Success replies are converted to responseClass by ResponseMapper, and failures become
     * errors.
     */
    @Suppress("UNCHECKED_CAST")
    override fun execute(): Single<Any> {
        // Every UART reply is a ReadResult.
        return (createSingle(lazyFactory.value) as Single<ReadResult>).flatMap(ResponseMapper(this))
    }
}
