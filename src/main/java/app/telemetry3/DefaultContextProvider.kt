/*
 * Assembles a device and app telemetry snapshot from the core feature object it wraps. Each read
 * of context queries the core feature and its providers again and builds a new DeviceContext,
 * keeping no copy between reads. Time bounds from the time source are converted from milliseconds
 * to nanoseconds. Custom attribute values are each converted through MapUtils before being
 * attached.
 */
package app.telemetry3

import app.device.DeviceContext
import app.device.DeviceDetails
import app.device.ProcessInfo
import app.device.TimeInfo
import app.util.MapUtils
import java.util.concurrent.TimeUnit

/**
 * Default implementation of the [ContextProvider] interface.
 * Builds the [DeviceContext] from the state held by the core feature.
 */
internal class DefaultContextProvider(
    private val coreFeature: RaceLevel
) : ContextProvider {

    override val context: DeviceContext
        get() {
            val site = coreFeature.site
            val appId = coreFeature.appId
            val packageName = coreFeature.packageName
            val buildId = coreFeature.buildId
            val version = coreFeature.packageInfo.version
            val sessionId = coreFeature.sessionId
            val environment = coreFeature.environment
            val releaseStage = coreFeature.releaseStage

            val timeSource = coreFeature.timeSource
            val lastStart = timeSource.start()
            val lastEnd = timeSource.end()
            // Duration is end minus start in milliseconds; for example, start 1000 and end 1500
            // give 500, passed as 500_000_000 ns and also as the raw 500 ms in the last TimeInfo
            // argument.
            val lastDuration = lastEnd - lastStart
            val timeInfo = TimeInfo(
                TimeUnit.MILLISECONDS.toNanos(lastStart),
                TimeUnit.MILLISECONDS.toNanos(lastEnd),
                TimeUnit.MILLISECONDS.toNanos(lastDuration),
                lastDuration
            )

            val processInfo = ProcessInfo(coreFeature.isMainProcess)

            val memoryInfo = coreFeature.memoryInfoProvider.currentMemoryInfo()

            val androidInfo = coreFeature.androidInfoProvider
            val deviceContext = DeviceDetails(
                androidInfo.manufacturer(),
                androidInfo.brand(),
                androidInfo.model(),
                androidInfo.deviceType(),
                androidInfo.osName(),
                androidInfo.osVersion(),
                androidInfo.language(),
                androidInfo.cpuArchitecture(),
                androidInfo.screenSize()
            )

            val networkInfo = coreFeature.networkInfoProvider.networkInfo()

            val permissionInfo = coreFeature.permissionInfoProvider.permissionInfo()

            // Keys are kept as they are; each value is replaced by the result of MapUtils.toMap.
            val customVitalsAttributes: Map<String, Any> = coreFeature.customAttributes
                .mapValues { (_, value) ->
                    MapUtils.toMap(value)
                }

            // Arguments are positional, so their order must match the DeviceContext constructor;
            // releaseStage is passed before environment although it is read after it.
            return DeviceContext(
                site,
                appId,
                packageName,
                buildId,
                version,
                sessionId,
                releaseStage,
                environment,
                timeInfo,
                processInfo,
                memoryInfo,
                deviceContext,
                networkInfo,
                permissionInfo,
                customVitalsAttributes
            )
        }
}
