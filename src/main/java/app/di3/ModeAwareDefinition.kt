package app.di3

import app.bike.facade.BikeFacade
import app.bike.facade.BatteryStatus
import app.ble.BikeBleManager
import app.ble.NoOpBleManager
import app.features.VehicleFeatureFacade
import bike.state.LockController
import bike.state.StubLockController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 플래그 값에 따라 구현체를 분기하는 Koin single 정의.
 *
 * kind 0은 잠금 컨트롤러, 1은 BLE 매니저,
 * 그 외 값은 등록된 BatteryStatus 구현체를 돌려준다.
 */
class ModeAwareDefinition<T>(
    val debugMode: Boolean,
    val kind: Int

) : (Scope, ParametersHolder) -> T {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Scope, parameters: ParametersHolder): T {
        // Kinds 0 and 1 build a new object on every call. Any other value, negatives included,
        // asks the scope for BatteryStatus using the class chosen below.
        return when (kind) {
            0 -> if (debugMode) StubLockController() else LockController()
            1 -> if (debugMode) NoOpBleManager() else BikeBleManager(BleManagerDefaults)
            else -> {
                val clazz = if (!debugMode) BikeFacade::class else VehicleFeatureFacade::class
                scope.get<BatteryStatus>(clazz)
            }
        } as T
    }
}
