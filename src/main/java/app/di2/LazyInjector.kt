/*
 * Extension on a Koin scope that returns a lambda. Each time the lambda is invoked, it resolves a
 * CrashService with the given qualifier and parameters, so the lookup is deferred until then.
 */
package app.di2

import app.api.services.CrashService
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as ComponentScope

fun ComponentScope.bikeRepositoryApi(
    qualifier: Qualifier?,
    parameters: Function0<ParametersHolder>?,
): Function0<CrashService>? = {
    get(
        qualifier = qualifier,
        parameters = parameters,
        clazz = CrashService::class
    )
}
