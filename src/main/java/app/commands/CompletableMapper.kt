package app.commands

import app.controller.RangeCommand
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

/**
 * Turns the reply of a range command's read into the completion of its check. kind is the step
 * the command passes (17).
 */
class CompletableMapper(private val command: RangeCommand, private val kind: Int) :
    Function<Any, Completable> {
    override fun apply(payload: Any): Completable = command.runWith(payload)
}
