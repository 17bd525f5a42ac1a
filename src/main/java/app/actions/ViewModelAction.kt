package app.actions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.bike.ui.RideViewModel
import app.tordaza.AssistanceViewModel
import jalvira.LightModeOption
import jalvira.LightViewModel
import jalvira.OffMode
import jalvira.OnMode

/**
 * A tap on a dashboard tile, given the tile's current value; kind picks the tile and the view
 * model the constructor gets.
 * 4: the ride mode tile asks the assistance view model for the next mode.
 * 5: the lights tile asks for the opposite of the current light mode.
 * 6: the phone charger tile asks for the opposite of the charger's current state.
 * The result is live data holding the requested value; the view models' own live data reports
 * what the bike then does.
 */
class ViewModelAction(private val viewModel: Any, private val kind: Int) : (Any?) -> LiveData<*> {

    override fun invoke(value: Any?): LiveData<*> = when (kind) {
        4 -> (viewModel as AssistanceViewModel).createAssistKindRideModeCase()
        5 -> {
            val isOn = (value as LightModeOption).isChecked()
            (viewModel as LightViewModel).modeSubject.onNext(!isOn)
            MutableLiveData(LightModeOption(if (isOn) OffMode else OnMode))
        }
        else -> {
            val charging = value as Boolean
            (viewModel as RideViewModel).querySubject.onNext(!charging)
            MutableLiveData(!charging)
        }
    }
}
