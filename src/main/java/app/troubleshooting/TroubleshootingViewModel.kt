package app.troubleshooting

import androidx.lifecycle.MutableLiveData

import bike.cowboy.coreui.ReactiveViewModel

import bike.cowboy.dfc.DfcNotifier

class TroubleshootingViewModel : ReactiveViewModel() {
    /**
     * Duplicates are dropped before and after mapping, so the banner event logs only on a changed
     * render.
     */
    val diagnosticState: MutableLiveData<DfcRenderer?> = this.observableToLiveData(
        DfcNotifier.notifications.V().distinctUntilChanged().map(DfcStateMapper.TO_RENDERER).distinctUntilChanged()
            .doOnNext(BannerDisplayConsumer)
    )
}
