package rx

import io.reactivex.rxjava3.functions.Action
import logging.Logger2

/**
 * Completion callback of a bike command. Kind 4, the only one the app uses, is the PCB reset that
 * follows a failed DFU.
 */
class CompletableCallback(private val kind: Int) : Action {
    override fun run() {
        Logger2.info("PCB reset done (kind $kind)", "DFU")
    }
}
