package app.mappers

import app.cyleren.DfcsData
import bike.cowboy.dfc.DfcNotification
import bike.cowboy.dfc.TroubleshootingHolder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Turns one DFC state from the bike into a notification for each troubleshooting entry whose
 * conditions name that DFC; a DFC no entry names gives nothing. Kind 3 is the only kind used.
 */
class DfcFlatMapper(
    private val holder: TroubleshootingHolder,
    private val kind: Int,
) : Function<Any, Observable<DfcNotification>> {

    override fun apply(value: Any): Observable<DfcNotification> {
        val dfc = value as DfcsData
        val notifications = holder.troubleshootingList
            .filter { troubleshooting -> troubleshooting.conditions.any { it.dfcId == dfc.dfcId } }
            .map { DfcNotification(dfc.dfcId, it.banner, it.questionId, dfc.isResolved) }
        return Observable.fromIterable(notifications)
    }
}
