/*
 * Wraps each emitted LightMode in a new LightModeOption, for use as an Rx map function.
 */
package jalvira

import io.reactivex.rxjava3.functions.Function
import jalvira.LightViewModel.LightMode

internal object LightModeMapper :
    Function<LightMode, LightModeOption> {
    override fun apply(mode: LightMode): LightModeOption {
        return LightModeOption(mode)
    }
}
