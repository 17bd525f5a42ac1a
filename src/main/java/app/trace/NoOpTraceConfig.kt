/*
 * Provides an IdentifierCounter that does nothing: logging, feature registration and event
 * consumers are ignored, lookups return null or empty results, and the name reads "no-op". Its
 * only state is a TimeInfo snapshot taken once at initialisation, and it hands out new objects
 * from createOperation and createExecutorService.
 */
package app.trace

import context.Sampler
import context.TimeInfo
import events.LogsFeatureHolder
import feature.EventHandler
import feature.Feature
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import logger.InternalLogger

/** A no-op implementation of [IdentifierCounter]. */
internal object NoOpTraceConfig : IdentifierCounter {

    override val sampler: Sampler? = null
    private val timeInfo: TimeInfo

    /**
     * Both time fields hold the same clock reading in nanoseconds, e.g. 1,500 ms gives
     * 1,500,000,000 ns; the two trailing values are zero.
     */
    init {
        val currentTimeMillis = System.currentTimeMillis()
        val unit = TimeUnit.MILLISECONDS
        timeInfo =
            TimeInfo(
                unit.toNanos(currentTimeMillis),
                unit.toNanos(currentTimeMillis),
                0L,
                0L
            )
    }

    override fun log(message: String?, stack: String?, span: String?, attributes: Map<String, Any?>?) {
        // No-op
    }

    override fun getEventHandler(): List<EventHandler?> {
        return emptyList()
    }

    override fun addFeature(featureName: String, feature: LogsFeatureHolder?) {
        // No-op
    }

    override fun createOperation(): InternalLogger {
        return BindingFactory(this)
    }

    override fun removeFeature(featureName: String) {}

    override fun createExecutorService(): ExecutorService? {
        // Each call returns a new DirectExecutor.
        return DirectExecutor()
    }

    override fun getFeature(featureName: String): Feature? {
        return null
    }

    override fun setEventConsumer(manager: EventHandler?) {}

    override val name: String
        get() = "no-op"

    override fun version(): String? {
        return ""
    }
}
