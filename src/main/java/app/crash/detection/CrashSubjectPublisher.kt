/*
 * Publishes values into CrashStatusHub's status subject as a Kotlin function. Mode 0 wraps a
 * Crash2 in an Optional, and any other mode forwards an Optional as is. The first touch of the
 * subject initializes CrashStatusHub's companion.
 */
package app.crash.detection

import app.safety.Crash2
import datastore.toOptional
import java.util.Optional

class CrashSubjectPublisher(
    private val publisherMode: Int
) : Function1<Any?, Any?> {

    companion object {
        @JvmField val crashPublisher = CrashSubjectPublisher(0)
        @JvmField val optionalPublisher = CrashSubjectPublisher(1)
    }

    override fun invoke(p1: Any?): Any? {
        val any = p1
        if (publisherMode == 0) {
            CrashStatusHub.statusSubject
                .onNext(toOptional(any as Crash2))
        } else {
            CrashStatusHub.statusSubject
                .onNext(any as Optional<*>)
        }
        return Unit
    }
}
