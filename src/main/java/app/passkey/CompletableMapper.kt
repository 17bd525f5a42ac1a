/*
 * Turns a register write into a Completable that runs the write and discards its emitted value.
 * The shared instance serves flatMapCompletable callers.
 */
package app.passkey

import firmware.registers.RawRegisterWrite
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

class CompletableMapper: Function<RawRegisterWrite, Completable> {

    override fun apply(t: RawRegisterWrite): Completable {
        return t.execute().ignoreElement()
    }

    companion object {
        val instance: CompletableMapper = CompletableMapper()
    }

}
