/*
 * Callable that looks up a BleClient in the given Koin scope, using its stored qualifier and
 * parameters on every call.
 */
package app.bootstrap2

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.ble.BleClient
import org.koin.core.scope.Scope as ComponentScope

class LazyResolver(
    private val resolver: ComponentScope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {
    override fun invoke(): Any = resolver.get<BleClient>(qualifier, parameters)
}
