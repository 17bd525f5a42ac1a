package app.maintenance

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import bike.cowboy.coreui.State

/**
 * Holds the maintenance screen's loads so they outlive a configuration change.
 */
class RemindersViewModel : ViewModel() {
    fun <T> liveDataWithContext(suspendFunction: suspend () -> T): LiveData<State<T>> =
        ui.view.liveDataWithContext(block = suspendFunction)
}
