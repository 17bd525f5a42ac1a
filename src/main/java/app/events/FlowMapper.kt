/*
 * One mapping Function whose behaviour is chosen by kind, shared by EventHub's refresh chain as
 * four companion instances. A load (kind 1) takes the first distinct lock state and turns it into
 * its isUsable flag (kind 2). It then fetches the smart companion with retries, transforms it with
 * that flag (kind 3) and publishes the result to EventHub.stateEvents.
 */
package app.events

import app.companion.control.CompanionTransform
import app.di.RetryTransformer2
import bike.state.LockState
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class FlowMapper(private val kind: Int) :
    io.reactivex.rxjava3.functions.Function<Any, Any> {
    override fun apply(input: Any): Any = when (kind) {
        0 -> EventHub.createCompletable()
        1 -> {
            EventHub.repository.value.observeDistinctStates()
                .map(WRAP_TIMEOUT)
                .firstOrError()
                .flatMap(PUBLISH as Function<Any, Single<Any>>)
                .doOnSuccess(EventConsumer.EVENT_FORWARDER)
        }

        2 -> (input as LockState).isUsable

        else -> (input as Boolean)
            .let { enabled ->
                EventHub.config.value
                    .getSmartCompanion()
                    .compose(RetryTransformer2())
                    .map(CompanionTransform(enabled, 11))
                    .doOnError(EventConsumer.ERROR_LOGGER)
            }
    }

    companion object {
        val FETCH_OBSERVER = FlowMapper(0)
        val LOAD_TIMEOUT = FlowMapper(1)
        val WRAP_TIMEOUT = FlowMapper(2)
        val PUBLISH = FlowMapper(3)
    }
}
