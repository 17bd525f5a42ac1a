/*
 * Pushes each Crash2 it receives into CrashStatusHub's status subject, wrapped in an Optional;
 * other types fail the cast.
 */
package app.crash.detection

import app.safety.Crash2
import datastore.toOptional
import io.reactivex.rxjava3.functions.Consumer

object CrashSubjectForwarder : Consumer<Any> {
    override fun accept(t: Any) {
        CrashStatusHub.statusSubject.onNext(toOptional(t as Crash2))
    }
}
