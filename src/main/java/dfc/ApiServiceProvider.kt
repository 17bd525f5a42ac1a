/*
 * Resolves CompositeApi from the Koin scope with the stored qualifier and parameter supplier on
 * every call, so the lookup waits until it is invoked.
 */
package dfc

import org.koin.core.scope.Scope
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersHolder
import app.di.CompositeApi

class ApiServiceProvider(val scope: Scope, val qualifier: Qualifier, val provider: () -> ParametersHolder) : () -> Any? {
    override fun invoke(): Any? {
        return scope.get<CompositeApi>(CompositeApi::class, qualifier, provider)
    }
}
