/*
 * Pushes the error into the owner's state stream as LockStateError, then prints its stack trace
 * and logs its class name.
 */
package bike.state

import logging.Logger2
import io.reactivex.rxjava3.functions.Consumer

class ErrorLogger(private val owner: LockController) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        owner.stateProcessor.onNext(LockState.LockStateError(it))
        it.printStackTrace()
        Logger2.log("🔶 Error : ${it::class.simpleName} 🔶", "Bike State")
    }
}
