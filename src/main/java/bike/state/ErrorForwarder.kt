package bike.state

import io.reactivex.rxjava3.functions.Consumer

//Forwards errors to the state stream.
internal class ErrorForwarder(private val owner: LockController) : Consumer<Throwable> {
    /**
     * Every error is published, unlike FilteredErrorForwarder, which drops two exception types.
     */
    override fun accept(it: Throwable) {
        owner.stateProcessor.onNext(LockState.LockStateError(it))
    }
}
