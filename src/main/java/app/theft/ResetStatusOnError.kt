/*
 * An RxJava error consumer that ignores the throwable and pushes false into the shared stolen
 * subject.
 */
package app.theft

import io.reactivex.rxjava3.functions.Consumer

class ResetStatusOnError : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        TheftStatusRepository.stolenSubject.onNext(false)
    }

    companion object {
        val instance = ResetStatusOnError()
    }
}
