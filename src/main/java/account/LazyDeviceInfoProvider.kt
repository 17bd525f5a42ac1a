/*
 * Defers resolving a DeviceInfoManager from the given Koin scope until invoked, passing the stored
 * qualifier and parameters through on every call.
 */
package account

import bike.cowboy.bikecontroller.versions.DeviceInfoManager
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope as ComponentScope

class LazyDeviceInfoProvider(
    private val scope: ComponentScope,
    private val qualifier: Qualifier?,
    private val parametersProvider: ParametersDefinition?,
) : () -> Any? {

    override fun invoke(): Any? {
        return scope.get(DeviceInfoManager::class, qualifier, parametersProvider)
    }
}
