/*
 * Wraps a two-argument suspending function so it runs as a coroutine body with a CoroutineScope
 * receiver. invoke builds a fresh instance through create and starts it with invokeSuspend, which
 * calls inner with the stored input. Once inner finishes, invokeSuspend cancels the collector
 * scope. label records the resume point, so when inner suspends, the later resume continues at
 * state 1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.scaffold

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal class CollectSuspendLambda(
    private val inner: Function2<Any?, Any?, Any?>,
    private val input: Any?,
    private val collector: CoroutineScope,
    completion: Continuation<*>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * 0 before the first run and 1 once inner has been started; any other value means resume
     * arrived before invoke.
     */
    private var label = 0

    override fun invoke(value: CoroutineScope, completion: Continuation<Unit>): Any? {
        val create = create(value, completion)
        // create ignores the receiver scope, and each call starts on a new instance, so label
        // begins at 0.
        return (create as CollectSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return CollectSuspendLambda(inner, input, collector, completion)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.throwOnFailure()
                label = 1
                // this is passed as inner's continuation, so when inner suspends and later
                // resumes, control re-enters invokeSuspend with label 1.
                if (inner.invoke(input, this) === suspended) return suspended
            }
            1 -> {
                result.throwOnFailure()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // Once the block has finished, the surrounding scope is cancelled
        val lockBackend = LockBackend()
        // The new LockBackend is passed as the cancellation cause, and every child job of the
        // collector scope receives it.
        collector.cancel(lockBackend)

        return Unit
    }
}
