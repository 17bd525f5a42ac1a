/*
 * Function object that resolves CompositeApi from the given Koin scope with the stored qualifier
 * and parameters on each call; TripSharingManager wraps it in a lazy.
 */
package app.stream

import app.di.CompositeApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class TripSharingApiProvider(
    private val koin: Scope,
    private val qualifier: Qualifier?,
    private val parametersFactory: ParametersDefinition?
): () -> Any {
    override fun invoke(): Any {
        return koin.get(
            CompositeApi::class,
            qualifier,
            parametersFactory
        )
    }
}
