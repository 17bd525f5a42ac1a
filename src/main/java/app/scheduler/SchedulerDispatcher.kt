/*
 * Coroutine dispatcher that forwards every block to one scheduler built from the constructor's
 * pool sizes, keep-alive time and name. Neither dispatch path reads the context, dispatchYield
 * differs from dispatch by passing true, and close closes that scheduler.
 */
package app.scheduler

import Il.d0_2
import kotlin.coroutines.CoroutineContext

public open class SchedulerDispatcher(
    corePoolSize: Int = Rl.m_2.c,
    maxPoolSize: Int = Rl.m_2.d,
    idleWorkerKeepAliveNs: Long = Rl.m_2.e,
    schedulerName: String = "CoroutineScheduler"
) : d0_2() {
    public val scheduler =
        Rl.a_2(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName)

    final override fun dispatch(
        context: CoroutineContext,
        block: Runnable
    ): Unit = Rl.a_2.m(scheduler, block, false, 6)

    override fun close(): Unit = scheduler.close()
    public final override fun dispatchYield(
        context: CoroutineContext,
        block: Runnable
    ): Unit = Rl.a_2.m(scheduler, block, true, 2)
}
