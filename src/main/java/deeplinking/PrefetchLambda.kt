/*
 * Resolves the BuildVariant from the Koin container, discards it, then returns the
 * EnvironmentManager object.
 */
package deeplinking

import app.bootstrap.BuildVariant
import app.core2.AppHolder
import app.startup.EnvironmentManager

internal object PrefetchLambda : Function0<EnvironmentManager> {
  override fun invoke(): EnvironmentManager {
    AppHolder.koin.get<BuildVariant>()
    return EnvironmentManager
  }
}
