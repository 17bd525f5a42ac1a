package deeplinking

import app.bootstrap.BuildVariant
import app.core2.AppHolder
import app.startup.EnvironmentManager

internal object PrefetchLambda : Function0<Any> {
  override fun invoke(): Any {
    // Looks up BuildVariant first, but keeps only the EnvironmentManager object it returns.
    AppHolder.koin.get<BuildVariant>()
    return EnvironmentManager
  }
}
