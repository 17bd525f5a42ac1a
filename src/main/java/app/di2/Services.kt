package app.di2

import app.api.services.CrashService
import org.koin.core.context.GlobalContext

/**
 * Backend services resolved from Koin on first use, so Koin must be started before the first read.
 */
object Services {
    val crashService: Lazy<CrashService> = lazy { GlobalContext.get().get<CrashService>() }
}
