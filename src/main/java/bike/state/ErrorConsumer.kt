/*
 * Pushes each error it receives into the controller's state processor as a LockStateError.
 */
package bike.state

import io.reactivex.rxjava3.functions.Consumer

class ErrorConsumer(private val controller: LockController) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        controller.stateProcessor.onNext(LockState.LockStateError(t))
    }
}
