/*
 * Holds a single Function class whose step number chooses the conversion it applies: checking a
 * flash-save flag, reading the controller state and checking it, calling toggleAsi(false) before
 * re-raising an error, or passing a list on unchanged. The companion holds one shared instance for
 * each step, and callers cast them to the Function types their Rx operators need.
 */
package app.asi

import app.controller.ControllerApi
import app.controller.ControllerMapper
import app.controller.ControllerStateSource
import org.koin.java.KoinJavaComponent
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

class StepMapper(val step: Int) : io.reactivex.rxjava3.functions.Function<Any, Any> {

    companion object {
        val SAVE_FLASH = StepMapper(0)
        val READ_VERSION = StepMapper(1)
        val DISABLE_ON_ERROR = StepMapper(2)
        val LIST_TO_ITERABLE = StepMapper(3)
        val LIST_TO_ITERABLE_DEFAULT = StepMapper(4)
    }

    /**
     * Input is cast to the type each step expects, so a wrong input type throws
     * ClassCastException.
     */
    override fun apply(input: Any): Any {
        return when (step) {
            0 -> {
                val flag = input as Boolean
                // False becomes an error completable rather than a thrown exception, so it travels
                // down the chain.
                if (flag) Completable.complete() else Completable.error(Exception("Failed to save to flash (value = $flag)"))
            }
            1 -> {
                val version = (input as Number).toLong()
                // Reads the flash-save reply and sends its success flag through SAVE_FLASH.
                val check = ControllerStateSource().source.execute().map(ControllerMapper.CHECK_SHORT)
                check.flatMapCompletable(SAVE_FLASH as Function<Any, Completable>)
            }
            2 -> {
                val error = input as Throwable
                // The original error is re-emitted only after the toggle completes; if the toggle
                // fails, its error is emitted instead.
                KoinJavaComponent.getKoin().get<ControllerApi>().toggleAsi(false).andThen(Completable.error(error))
            }
            // Step 3, step 4 and any unknown step return the list as is, letting flatMapIterable
            // walk its elements.
            3 -> input as List<*>
            else -> input as List<*>
        }
    }
}
