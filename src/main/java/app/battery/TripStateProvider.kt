package app.battery

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import bike.state.BikeStateRepository

class TripStateProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val defaultParams: ParametersDefinition?,
) : () -> Any? {
    /**
     * Each call delegates to scope.get for BikeStateRepository with this qualifier and these params.
     */
    override fun invoke(): Any? = scope.get(BikeStateRepository::class, qualifier, defaultParams)
}
