/*
 * Resolves BikeStateRepository from a Koin scope. Each call passes the stored qualifier and
 * parameters to Scope.get and returns what the scope's definition provides.
 */
package analytics

import bike.state.BikeStateRepository
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ServiceResolver(
    private val resolver: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> BikeStateRepository {
    override fun invoke() = resolver.get<BikeStateRepository>(
        qualifier, parameters
    )
}
