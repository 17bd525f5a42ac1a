/*
 * Acts as a zero-argument function that resolves a CompositeApi from the given Koin scope on each
 * call, using the stored qualifier and optional parameters, so lookup waits until it is invoked.
 */
package app.service

import org.koin.core.scope.Scope
import org.koin.core.qualifier.Qualifier
import app.di.CompositeApi
import org.koin.core.parameter.ParametersDefinition

class LazyDependency(
    private val resolver: Scope,
    private val qualifier: Qualifier,
    private val parametersProvider: ParametersDefinition?
) : () -> Any? {

    override fun invoke(): Any? =
        resolver.get(CompositeApi::class, qualifier, parametersProvider)
}
