package app.battery

import org.koin.core.scope.Scope
import org.koin.core.qualifier.Qualifier
import bike.state.BikeStateRepository

class TripStateProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val defaultParams: (() -> Any?)?,
) : () -> Any? {
    /**
     * Each call delegates to scope.a for BikeStateRepository with this qualifier and these params.
     */
    override fun invoke(): Any? = scope.a(qualifier, defaultParams, BikeStateRepository::class)
}
