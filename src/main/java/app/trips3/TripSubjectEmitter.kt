/*
 * A one-argument function that ignores its input, pushes a signal onto the trip subject and
 * returns Unit.
 */
package app.trips3

import kotlin.jvm.internal.Lambda

class TripSubjectEmitter(
    arity: Int
) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        TripModule.tripSubject.subject.onNext(Unit)
        return Unit
    }

    companion object {
        @JvmField val EMIT_SIGNAL = TripSubjectEmitter(1)
    }
}
