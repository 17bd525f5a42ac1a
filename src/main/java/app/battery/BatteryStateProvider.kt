package app.battery

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.ble.BleConnectionManager

class BatteryStateProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val defaultParams: ParametersDefinition?,
) : () -> Any? {
    /**
     * Each call delegates to scope.get for BleConnectionManager with this qualifier and these
     * params.
     */
    override fun invoke(): Any? = scope.get(BleConnectionManager::class, qualifier, defaultParams)
}
