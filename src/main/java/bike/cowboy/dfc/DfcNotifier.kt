/*
 * On first access, fetches troubleshooting entries with retries and expands them into DFC
 * notifications. DfcLogger logs each notification and pushes it back into notifications.
 */
package bike.cowboy.dfc

import app.core2.AppHolder
import app.di.CompositeApi
import app.cyleren.DfcsApi as DfcServiceApi
import app.di.RetryTransformer2
import bike.cowboy.api.models.Troubleshooting
import io.reactivex.rxjava3.processors.BehaviorProcessor

object DfcNotifier {
    val compositeApi by AppHolder.koin.inject<CompositeApi>()
    val dfcsService by AppHolder.koin.inject<DfcServiceApi>()
    /**
     * Declared before init, so it exists before DfcLogger starts emitting into it. New subscribers
     * receive the latest notification.
     */
    val notifications: BehaviorProcessor<DfcNotification> = BehaviorProcessor.create()

    init {
        val troubleshooting = compositeApi
            .getTroubleshooting()
            .map(TroubleshootingMapper.responseExtractor)
            .compose(RetryTransformer2<List<Troubleshooting>>())
            .flatMapObservable(TroubleshootingMapper.dfcFlatMapper)
        // Errors from the chain are logged by the helper and do not reach DfcLogger.
        com.bumptech.glide.RxHelpers.subscribeLoggingErrors(troubleshooting, DfcLogger())
    }
}
