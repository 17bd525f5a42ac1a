/*
 * Turns dfc notifications into LiveData, dropping repeats both before and after
 * DfcStateMapper.DFC_MAPPER, and hands each new mapped value to BannerDisplayConsumer for banner
 * logging.
 */
package app.troubleshooting

import androidx.lifecycle.MutableLiveData

import bike.cowboy.coreui.ReactiveViewModel
import bike.cowboy.coreui.State
import bike.cowboy.coreui.observableToLiveData

import bike.cowboy.dfc.DfcNotifier

class TroubleshootingViewModel : ReactiveViewModel() {
    val diagnosticState: MutableLiveData<State<Any>> = this.observableToLiveData(
        DfcNotifier.notifications.toObservable().distinctUntilChanged().map(DfcStateMapper.DFC_MAPPER).distinctUntilChanged()
            .doOnNext(BannerDisplayConsumer)
    )
}
