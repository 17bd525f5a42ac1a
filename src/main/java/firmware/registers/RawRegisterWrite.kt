/*
 * Describes a write of bytes to a register, built from a ByteArray or from a Short converted with
 * shortToBytes. Execution goes through a kind-2 RegisterCommand that reads these fields.
 */
package firmware.registers

import datastore.shortToBytes
import app.di3.DataSource
import device.address.RegisterAddress
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass

open class RawRegisterWrite : DataSource<Single<Any>> {
    val registerAddress: RegisterAddress
    val data: ByteArray
    val returnType: KClass<*>
    val length: Int

    constructor(
        registerAddress: RegisterAddress,
        data: ByteArray,
        returnType: KClass<*>,
        d1: Int = 1,
        z: Boolean = true
    ) {
        this.registerAddress = registerAddress
        this.data = data
        this.returnType = returnType
        // length reaches UartCommands.writeRegister as its final argument and defaults to 1.
        length = d1
    }

    /**
     * Converts the short with shortToBytes and delegates, so both constructors set the same four
     * fields.
     */
    constructor(
        registerAddress: RegisterAddress,
        s: Short,
        returnType: KClass<*>,
        i: Int = 1,
        z: Boolean = true
    ) : this(
        registerAddress,
        shortToBytes(s),
        returnType,
        i,
        z
    )

    /**
     * Builds a fresh kind-2 RegisterCommand on every execute() call.
     */
    override fun execute(): Single<Any> =
        RegisterCommand(this, returnType).execute()
}
