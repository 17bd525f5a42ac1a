/*
 * Logs each DfuState under the "Component Update" tag. Progress is logged only when percent is a
 * multiple of ten, so 30 is logged but 35 is not. Every other state is always logged.
 */
package app.componentupdate

import dfu.DfuState
import logging.Logger2 as Logger
import io.reactivex.rxjava3.functions.Consumer

object ComponentUpdateLogger : Consumer<DfuState> {
    override fun accept(it: DfuState) {
        when (it) {
            is DfuState.Progress ->
                // Only every tenth progress step is logged
                if (it.percent % 10 == 0) {
                    Logger.log(it.toString(), "Component Update")
                }
            else ->
                Logger.log(it.toString(), "Component Update")
        }
    }
}
