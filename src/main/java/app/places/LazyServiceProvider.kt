package app.places

import app.core2.ComponentScope
import app.core2.Qualifier
import app.di.CompositeApi

class LazyServiceProvider(
    val koinScope: ComponentScope,
    val qualifier: Qualifier?,
    val parameters: (() -> Any)?
) : () -> CompositeApi {
    /**
     * Resolves CompositeApi from the scope on every invoke. Caching is left to the caller's lazy.
     */
    override fun invoke(): CompositeApi =
        koinScope.resolve(qualifier, parameters, CompositeApi::class)
}
