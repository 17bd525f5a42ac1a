package app.battery

import bike.state.BikeStateRepository

class TripStateProvider(
    private val scope: cn.a_2,
    private val qualifier: an.a_2?,
    private val defaultParams: (() -> Any?)?,
) : () -> Any? {
    /**
     * Each call delegates to scope.a for BikeStateRepository with this qualifier and these params.
     */
    override fun invoke(): Any? = scope.a(qualifier, defaultParams, BikeStateRepository::class)
}
