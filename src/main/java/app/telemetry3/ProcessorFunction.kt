package app.telemetry3

import app.executor.LoggingThreadPoolExecutor
import app.logging.InternalLogger
import java.util.Locale
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.TimeUnit

/** Create a [ThreadPoolExecutor] provider, from the given [InternalLogger] instance. */
internal val EXECUTOR_FACTORY = { internalLogger: InternalLogger ->
    LoggingThreadPoolExecutor(
        1,
        Runtime.getRuntime().availableProcessors(),
        RaceLevel.EXECUTOR_KEEP_ALIVE_MS,
        TimeUnit.MILLISECONDS,
        LinkedBlockingDeque(),
        internalLogger
    )
}

/** Converts a [Byte] to its Hexadecimal value, formatted to 2 digits. */
internal val HEX_FORMATTER = { byte: Byte ->
    "%02x".format(Locale.US, byte)
}
