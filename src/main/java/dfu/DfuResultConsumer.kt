/*
 * Handles a DFU stream's items or errors, chosen by kind: kind 0 treats its input as a DfuState,
 * and any other kind treats it as a Throwable. A state sets the BLE client's pause flag. A
 * DfuException is logged and, for some codes, starts a PCB reset or a BLE reconnect.
 */
package dfu

import com.bumptech.glide.RxHelpers
import io.reactivex.rxjava3.functions.Consumer
import logging.Logger2
import rx.CompletableCallback

class DfuResultConsumer(val controller: DfuController, private val kind: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        when(kind) {
            0 -> {
                // Every emitted state keeps the BLE client paused while DFU runs; Finishing resumes it.
                t as DfuState
                controller.viewModelLazy.value.setPaused(t !is Finishing)

            }
            else -> {
                t as Throwable
                if(t is DfuException) {
                    Logger2.error("Exception code ${t.code} (${t.description})", "DFU")

                    when (t.code) {
                        // These errors reset the pcb
                        4096,
                        2052,
                        133 -> {
                            // The reset is subscribed here and its disposable is not kept.
                            // Completion goes to CompletableCallback(4) and failure goes to
                            // ResetErrorLogger.
                            val completable = controller.resetLazy.value.resetPcb().doOnComplete(CompletableCallback(4)).doOnError(ResetErrorLogger)
                            RxHelpers.subscribeCompletableLoggingErrors(completable, null)
                        }
                        else -> if (t.type == 2 && t.code == 3) {
                            RxHelpers.subscribeCompletableLoggingErrors(controller.viewModelLazy.value.reconnect(), null)
                        }
                    }
                }

            }
        }

    }
}
