package app.controller

import app.commands.CompletableMapper
import app.di3.DataSource
import bike.cowboy.bike.exceptions.InvalidResponseException
import io.reactivex.rxjava3.core.Completable

class RangeCommand(val startCode: UShort, val endCode: UShort) : DataSource<Completable> {
  val command = ShortCommand(startCode)

  override fun execute(): Completable {
    // Each call runs the start-code command, then completes through CompletableMapper.
    val execute = command.execute()
    return execute.flatMapCompletable(CompletableMapper(this, 17))
  }

  /**
   * Completes when the value read at startCode is endCode; any other value fails the step.
   */
  fun runWith(payload: Any): Completable =
      if (payload == endCode) Completable.complete()
      else Completable.error(InvalidResponseException("Register $startCode reads $payload instead of $endCode"))
}
