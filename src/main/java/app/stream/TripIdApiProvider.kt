/*
 * Function object that resolves TripApi from the given Koin scope with the stored qualifier and
 * parameters on each call; TripSharingManager wraps it in a lazy.
 */
package app.stream

import app.dashboard4.TripApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class TripIdApiProvider(
    private val koin: Scope,
    private val qualifier: Qualifier?,
    private val parametersFactory: ParametersDefinition?
): () -> Any {
    override fun invoke(): Any {
        return koin.get(
            TripApi::class,
            qualifier,
            parametersFactory
        )
    }
}
