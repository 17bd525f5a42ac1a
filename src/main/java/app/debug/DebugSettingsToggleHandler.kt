package app.debug

import androidx.lifecycle.viewModelScope
import app.bootstrap.PreferenceKeys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DebugSettingsToggleHandler(
    private val fragment: DebugSettingsFragment	 // Owning fragment whose view model stores the setting.
) : (Boolean) -> Unit {	// Callback of the Mock Bike switch.

    // Called when isChecked status changes
    override fun invoke(isChecked: Boolean) {
        // Stores the mock bike flag in the background
        val viewModel = fragment.deviceViewModel
        val key = PreferenceKeys.STATE_KEY
        // The preference write runs on Dispatchers.IO, off the main thread; it is cancelled if the
        // view model is cleared before it runs.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            key.PreferenceWriter(isChecked)
        }
    }
}
