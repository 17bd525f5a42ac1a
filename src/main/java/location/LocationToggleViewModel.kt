/*
 * Exposes location-enabled state as LiveData. The stream starts with the current isLocationEnabled
 * value and then follows the locationSubject of a new LocationDataSource. distinctUntilChanged
 * drops repeats, so observers see only changes. EventConsumer and RunnableAction run on the data
 * source when the stream is subscribed and when it ends.
 */
package location

import app.core2.AppHolder
import app.firmware.RunnableAction
import app.bike.ui.EventConsumer
import app.tasks2.isLocationEnabled
import androidx.lifecycle.MutableLiveData
import bike.cowboy.coreui.ReactiveViewModel
import bike.cowboy.coreui.observableToLiveData

class LocationToggleViewModel : ReactiveViewModel() {
    val locationToggle: MutableLiveData<bike.cowboy.coreui.State<Any>>

    init {
        val dataSource = LocationDataSource(AppHolder.context)
        locationToggle = observableToLiveData(
            dataSource.locationSubject
                .toObservable()
                .startWithItem(dataSource.context.isLocationEnabled())
                .doOnSubscribe(EventConsumer(dataSource, 14))
                .doFinally(RunnableAction(dataSource, 9))
                .distinctUntilChanged()
        )
    }
}
