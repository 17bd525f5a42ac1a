package ble

import app.ble.BleScanner
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import java.util.concurrent.TimeUnit
import no.nordicsemi.android.support.v18.scanner.ScanSettings

/**
 * Scans for [timeoutSeconds] seconds and emits each device that one of [filters] matches. The
 * stream completes when the time is up; disposing it stops the scan.
 */
class BleScanOnSubscribe(
    private val timeoutSeconds: Int,
    private val scanner: BleScanner,
    private val filters: List<BleScanner.Filter>,
) : ObservableOnSubscribe<BleScanner.Result> {
    override fun subscribe(emitter: ObservableEmitter<BleScanner.Result>) {
        val callback = BleScanner.FilteringScanCallback(emitter, filters)
        val settings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
        scanner.scanner.startScan(emptyList(), settings, callback)
        val timeout = Completable.timer(timeoutSeconds.toLong(), TimeUnit.SECONDS).subscribe { emitter.onComplete() }
        emitter.setCancellable {
            timeout.dispose()
            scanner.scanner.stopScan(callback)
        }
    }
}
