package app.bootstrap2

import an.Qualifier
import app.ble.BleClient
import cn.ComponentScope

class LazyResolver(
    private val resolver: ComponentScope,
    private val qualifier: Qualifier?,
    private val parameters: () -> Any?
) : () -> Any? {
    /**
     * Every call resolves again, always as BleClient with the stored qualifier.
     */
    override fun invoke(): Any = resolver.resolve(qualifier, parameters, BleClient::class)
}
