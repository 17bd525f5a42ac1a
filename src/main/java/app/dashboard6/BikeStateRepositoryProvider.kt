package app.dashboard6

import bike.state.BikeStateRepository
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/** Resolves the bike state repository from [scope] on the lazy's first read. */
class BikeStateRepositoryProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> BikeStateRepository {
    override fun invoke(): BikeStateRepository = scope.get(BikeStateRepository::class, qualifier, parameters)
}
