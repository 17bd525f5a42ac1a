package app.firmware

import bike.cowboy.bike.modbus.ModbusException
import bike.cowboy.bikecontroller.components.updatecomponent.exceptions.EnterBootloaderException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.concurrent.TimeUnit

/**
 * Common rx functions used when updating the bootloader, kept as single instances so they can be
 * reused. The type selects which function [apply] performs.
 */
class BootloaderRxFunctions(
    private val type: Int,
) : Predicate<Throwable>,
    Function<Any, Any> {
    /**
     * RETRY (0) and RETRY_WHEN (3) both fall to the else branch; CHECK_ENTERED is 1 and DELAY is
     * 2.
     */
    override fun apply(it: Any): Any =
        when (type) {
            /**
             * check if the write in the bootloader was completed successfully: the value read must be 1
             */
            1 -> {
                // The reply is narrowed to Short. A value of 1 completes; any other value fails
                // with EnterBootloaderException carrying that value.
                val value = (it as Number).toShort()
                if (value == 1.toShort()) {
                    Completable.complete()
                } else {
                    Completable.error(
                        EnterBootloaderException(value),
                    )
                }
            }

            // wait 1 second before the next attempt
            2 -> Flowable.timer(1, TimeUnit.SECONDS)

            /**
             * retry as long as the given flowable keeps emitting events
             */
            else -> (it as Flowable<*>).flatMap { error -> DELAY.apply(error!!) as Flowable<*> }
        }

    /**
     * Retry only on modbus errors whose function code is 1
     */
    override fun test(t: Throwable): Boolean {
        // This test is the same for every type. Errors of any other kind, or with another function
        // code, are not retried.
        return t is ModbusException && t.functionCode == 1.toByte()
    }

    /**
     * Shared instances: each type number must match a branch in apply.
     */
    companion object {
        @JvmField
        val RETRY = BootloaderRxFunctions(0)

        @JvmField
        val CHECK_ENTERED = BootloaderRxFunctions(1)

        @JvmField
        val DELAY = BootloaderRxFunctions(2)

        @JvmField
        val RETRY_WHEN = BootloaderRxFunctions(3)
    }
}
