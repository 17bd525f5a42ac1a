package firmware.registers

import app.di3.DataSource
import io.reactivex.rxjava3.core.Single

/**
 * Gives a register read or write the reply type its caller expects. The wrapped source's Single
 * emits a value of the return type the register was built with.
 */
class TypedRegister<T : Any>(private val register: DataSource<Any>) : DataSource<Single<T>> {
    @Suppress("UNCHECKED_CAST")
    override fun execute(): Single<T> = register.execute() as Single<T>
}
