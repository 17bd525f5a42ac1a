/*
 * Wraps starting the dashboard data handler in a Single that runs it on each subscription.
 */
package app.bootstrap

import io.reactivex.rxjava3.core.Single
import org.koin.core.definition.Definition

internal val startDashboardSingle: Definition<Single<Unit>> = {
  Single.fromCallable { startDashboardBackgroundTask() }
}
