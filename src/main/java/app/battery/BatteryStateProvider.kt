package app.battery

import app.ble.BleConnectionManager

class BatteryStateProvider(
    private val scope: cn.a_2,
    private val qualifier: an.a_2?,
    private val defaultParams: (() -> Any?)?,
) : () -> Any? {
    /**
     * Each call delegates to scope.a for BleConnectionManager with this qualifier and these
     * params.
     */
    override fun invoke(): Any? = scope.a(qualifier, defaultParams, BleConnectionManager::class)
}
