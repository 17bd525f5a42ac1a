package app.asi

import app.controller.WriteOnController
import app.controller.RangeCommand
import app.di3.DataSource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

abstract class RegisterCommands : DataSource<Observable<Int>> {
    companion object {
        @JvmStatic
        fun syncRegister(register: Register): Completable {
            val operation = RangeCommand(register.address, register.value)
            // The payload from the range command goes back into the same operation, and the result
            // completes only when that step does.
            return operation.command.execute().flatMapCompletable { payload ->
                operation.runWith(payload)
            }
        }

        @JvmStatic
        fun syncRegisterById(value: Int): Completable {
            val command = WriteOnController(125.toUShort(), value.toUShort())
            // Register 125 is checked only after the main board write completes. toUShort keeps
            // the low 16 bits, so 70000 is written as 4464.
            return command.execute().ignoreElement().andThen(syncRegister(Register(125.toUShort(), value.toUShort())))
        }
    }
}
