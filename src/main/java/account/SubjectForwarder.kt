/*
 * One Consumer type routes values by kind: the state forwarder casts each value to ConnectionState
 * and pushes it to the state processor, while the event forwarder ignores the value and emits a
 * logout signal.
 */
package account

import account.UserRepository.logoutSignal
import account.UserRepository.stateProcessor
import io.reactivex.rxjava3.functions.Consumer

internal class SubjectForwarder private constructor(
    private val kind: Int,
) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            STATE_KIND -> stateProcessor.onNext(value as ConnectionState)
            else -> logoutSignal.onNext(Unit)
        }
    }

    companion object {
        private const val STATE_KIND = 0
        private const val EVENT_KIND = 1

        val STATE_FORWARDER: SubjectForwarder = SubjectForwarder(STATE_KIND)
        val EVENT_FORWARDER: SubjectForwarder = SubjectForwarder(EVENT_KIND)
    }
}
