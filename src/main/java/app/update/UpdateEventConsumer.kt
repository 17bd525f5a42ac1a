/*
 * One Consumer class whose kind number selects how an update event is handled: logging the start,
 * failing the owner's stateSubject with an error, forwarding a DfuState, emitting Finishing, or
 * reporting numeric codes.
 */
package app.update

import datastore.capitalize
import dfu.DfuState
import dfu.Finishing
import io.reactivex.rxjava3.functions.Consumer
import logging.Logger2

class UpdateEventConsumer(private val owner: UpdateController, private val kind: Int) : Consumer<Any> {

  override fun accept(t: Any) {

    when (kind) {

      0 -> {

        Logger2.info(
          "Start " + owner.component.name.capitalize() + " Update",
          "Component Update",
        )

      }

      1 -> {

        // Kind 1 expects a Throwable and terminates stateSubject with it before logging the
        // failure.
        val throwable = t as Throwable

        owner.stateSubject.onError(throwable)

        Logger2.error(
          "Failed to update " + owner.component.name.capitalize() + " $throwable",
          "Component Update",
        )

      }

      2 -> owner.stateSubject.onNext(t as DfuState)
      3 -> {

        Logger2.info(
          "Finishing update of the " + owner.component.name.capitalize(),
          "Component Update",
        )

        owner.stateSubject.onNext(Finishing)

      }

      else -> {

        // Other kinds expect a Number; only values above 3 reach owner.onError, so 5 is reported
        // while 2 is dropped.
        val intValue = (t as Number).toInt()
        if (intValue > 3) {
          owner.onError(intValue)
        }

      }

    }

  }

}
