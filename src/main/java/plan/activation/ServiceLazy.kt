/*
 * Resolves a UserService from the given Koin scope, using the stored qualifier and parameters, on
 * every invocation, for use as a deferred initializer.
 */
package plan.activation

import org.koin.core.scope.Scope
import org.koin.core.qualifier.Qualifier
import app.api.services.UserService
import org.koin.core.parameter.ParametersDefinition

class ServiceLazy(
    val scope: Scope,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return scope.get(
            UserService::class,
            qualifier,
            parameters
        )
    }

}
