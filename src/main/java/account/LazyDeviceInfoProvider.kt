package account

import bike.cowboy.bikecontroller.versions.DeviceInfoManager
import di.qualifier.Qualifier
import di.scope.ComponentScope

private class LazyDeviceInfoProvider(
    private val scope: ComponentScope,
    private val qualifier: Qualifier,
    private val parametersProvider: () -> Any?,
) : () -> Any? {

    override fun invoke(): Any? {
        // Resolves DeviceInfoManager from the scope on every invoke; no result is kept between
        // calls.
        return scope.resolve(qualifier, parametersProvider, DeviceInfoManager::class)
    }
}
