package dfc

import org.koin.core.scope.Scope
import org.koin.core.qualifier.Qualifier
import app.di.CompositeApi

class ApiServiceProvider(val scope: Scope, val qualifier: Qualifier, val provider: () -> Any?) : () -> Any? {
    /**
     * Passes qualifier, provider and the CompositeApi class to scope on each call.
     */
    override fun invoke(): Any? {
        return scope.a(qualifier, provider, CompositeApi::class)
    }
}
