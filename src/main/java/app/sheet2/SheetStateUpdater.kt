/*
 * Suspending block that moves the sheet through a1_2.a to PartiallyExpanded when its anchors
 * contain that value, and to Expanded otherwise.
 */
package app.sheet2

import S.a1_2
import S.b1_2
import S.m0_2
import kotlinx.coroutines.CoroutineScope

class SheetStateUpdater(
    private val sheetState: a1_2
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        a1_2.a(
            sheetState,
            if ((sheetState.c.d() as m0_2).a.containsKey(b1_2.PartiallyExpanded)) {
                b1_2.PartiallyExpanded
            } else {
                b1_2.Expanded
            }
        )
    }
}
