package app.settings3

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import bike.cowboy.api.Environment
import bike.cowboy.coreui.State
import ui.view.liveDataWithContext

/**
 * Backs the environment picker of the login and debug settings screens.
 */
class FormViewModel : ViewModel() {
    /**
     * Switches the backend environment; the LiveData gives Loading, then the switch's result.
     */
    fun switchEnvironment(environment: Environment): LiveData<State<Unit>> =
        liveDataWithContext { environmentSwitchCoroutine(environment) }
}
