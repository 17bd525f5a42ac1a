/*
 * Turns a requested on/off boolean into a Single that toggles the light through the repository and
 * emits OnMode or OffMode once the toggle completes. Tracking runs only on success, and the mode
 * is then wrapped as a LightModeOption.
 */
package jalvira

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class LightToggleMapper(private val viewModel: LightViewModel) :
    Function<Boolean, Single<out LightModeOption>> {
    override fun apply(shouldTurnOn: Boolean): Single<out LightModeOption> {
        return viewModel.lightRepository.value.toggleLight(shouldTurnOn)
            .toSingleDefault<LightViewModel.LightMode>(if (shouldTurnOn) OnMode else OffMode)
            .doOnSuccess(LightSettingConsumer(shouldTurnOn))
            .map(LightModeMapper)
    }
}
