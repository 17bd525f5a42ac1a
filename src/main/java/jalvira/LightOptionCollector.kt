package jalvira

import bike.cowboy.coreui.State
import kotlinx.coroutines.flow.FlowCollector

/** Shows each light option the bike reports in the view model's result. */
internal class LightOptionCollector(private val viewModel: LightViewModel) : FlowCollector<LightModeOption> {
    override suspend fun emit(value: LightModeOption) {
        viewModel.resultLiveData.value = State.Success(value)
    }
}
