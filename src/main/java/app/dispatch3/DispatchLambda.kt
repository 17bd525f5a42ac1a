package app.dispatch3

import app.evveren.BikeStateStore
import app.uart.BatteryConnectionState
import kotlin.jvm.internal.Lambda

/**
 * One-argument callback shared by several call sites; [kind] picks what it does with [target].
 */
class DispatchLambda(
    private val target: Any?,
    private val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Kind 2 runs the wrapped action and ignores the argument, as a confirmed dialog does. Any other
     * kind, 25 among them, publishes the argument as the new state of a [BikeStateStore].
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind) {
        2 -> (target as () -> Any?).invoke()
        else -> (target as BikeStateStore).stateProcessor.onNext(value as BatteryConnectionState)
    }
}
