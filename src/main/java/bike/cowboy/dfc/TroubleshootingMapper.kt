/*
 * Holds the Rx functions that DfcNotifier chains together. One extracts the troubleshooting list
 * from the response. The other listens for DFCs and maps them through DfcFlatMapper against that
 * list. It stops once the unlocked state is observed.
 */
package bike.cowboy.dfc

import app.mappers.DfcFlatMapper
import bike.cowboy.api.models.Troubleshooting
import bike.cowboy.api.reponses.TroubleshootingResponse
import bike.state.StateObserver
import bike.state.LockState.UNLOCKED as Unlocked
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

object TroubleshootingMapper {
    val responseExtractor: Function<TroubleshootingResponse, List<Troubleshooting>> =
        Function<TroubleshootingResponse, List<Troubleshooting>> { it.troubleshooting }
    /**
     * A fresh holder and DFC listener are created for each emitted troubleshooting list.
     */
    val dfcFlatMapper = Function<List<Troubleshooting>, Observable<DfcNotification>> { troubleshootingList ->
        val troubleshootingHolder = TroubleshootingHolder(troubleshootingList)
        val dfcObservable: Observable<DfcNotification> = troubleshootingHolder.dfcServiceLazy
            .listenDfcs()
            .flatMap(DfcFlatMapper(troubleshootingHolder, 3))
        // The DFC stream completes the first time the unlocked-state observer emits true, and
        // false emissions are ignored.
        dfcObservable.takeUntil(
            StateObserver(Unlocked)
                .observeStates()
                .filter(truePredicate)
        )
    }
    /**
     * Passes only true values, letting takeUntil react to them alone.
     */
    val truePredicate = Predicate<Boolean> { isSolved: Boolean -> isSolved }
}
