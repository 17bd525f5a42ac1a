/*
 * Exposes the crash detection setting and each bike's crash detection feature to the UI as
 * LiveData of State. Toggling writes the setting through BikeSettingsManager. Reading takes the
 * first value of the setting stream, listening follows every change, and observing maps bike
 * emissions to their crash detection feature.
 */
package app.crash.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.settings.CrashDetectionToggle
import app.onboarding.carousel.Listenable as CarouselItem
import app.ui.rows.Toggleable
import bike.cowboy.business.settings.BikeSettingsManager
import bike.cowboy.coreui.ReactiveViewModel
import bike.cowboy.coreui.State
import bike.cowboy.coreui.toLiveData as fromObservable
import bike.cowboy.coreui.toLiveData as fromSingle
import bike.sync.BikeStreams
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class CrashDetectionViewModel : ReactiveViewModel(), Toggleable, CarouselItem {

    /**
     * The Toggleable entry point delegates here, so both names share one path.
     */
    override fun toggle(enabled: Boolean) = toggleCrashDetection(enabled)

    fun toggleCrashDetection(enabled: Boolean): LiveData<State<Boolean>> {
        // toSingleDefault emits the requested value once the toggle completes, so observers see
        // the state they asked for.
        val single: Single<Boolean> =
            BikeSettingsManager.toggle(CrashDetectionToggle, enabled).toSingleDefault(enabled)
        return fromSingle(single, null, null) as LiveData<State<Boolean>>
    }

    fun getCrashDetectionState(): MutableLiveData<State<Boolean>> {
        // firstOrError fails if the setting stream completes before it emits anything.
        val single: Single<Boolean> = BikeSettingsManager.listenIsEnabled(CrashDetectionToggle).firstOrError()
        return fromSingle(single, null, null) as MutableLiveData<State<Boolean>>
    }

    fun observeCrashDetection(): LiveData<State<Any>> {
        // distinctUntilChanged stops bike emissions that keep the same crash detection value from
        // notifying observers again.
        val observable: Observable<Any> = BikeStreams.observeBikes()
            .map(CrashStateMapper.CRASH_DETECTION)
            .distinctUntilChanged()
        return fromObservable(observable)
    }

    override fun listen(): LiveData<State<Boolean>> =
        fromObservable(BikeSettingsManager.listenIsEnabled(CrashDetectionToggle)) as LiveData<State<Boolean>>
}
