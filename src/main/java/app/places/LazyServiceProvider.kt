/*
 * Resolves CompositeApi from the given Koin scope on every invoke, passing the optional qualifier
 * and parameters; PlacesRepository wraps it in lazy so resolution runs once.
 */
package app.places

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope as ComponentScope
import app.di.CompositeApi

class LazyServiceProvider(
    val koinScope: ComponentScope,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) : () -> CompositeApi {
    override fun invoke(): CompositeApi =
        koinScope.get(CompositeApi::class, qualifier, parameters)
}
