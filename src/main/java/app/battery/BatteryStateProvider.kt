package app.battery

import org.koin.core.scope.Scope
import org.koin.core.qualifier.Qualifier
import app.ble.BleConnectionManager

class BatteryStateProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val defaultParams: (() -> Any?)?,
) : () -> Any? {
    /**
     * Each call delegates to scope.a for BleConnectionManager with this qualifier and these
     * params.
     */
    override fun invoke(): Any? = scope.a(qualifier, defaultParams, BleConnectionManager::class)
}
