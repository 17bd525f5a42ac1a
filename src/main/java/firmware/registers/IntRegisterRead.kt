package firmware.registers

import app.di3.DataSource
import device.address.RegisterAddress
import kotlin.reflect.KClass

open class IntRegisterRead(
    val registerAddress: RegisterAddress,
    val count: Int,
    returnType: KClass<*>,
    val mode: Int = 0,
    val flagA: Boolean = false,
    flagB: Boolean = true,
    val useMapping: Boolean = false
) : DataSource<Any> {
    /**
     * Each instance owns one kind-0 command bound to itself. execute() delegates to it.
     */
    val command: RegisterCommand = RegisterCommand(returnType, this, 0)
    override fun execute(): Any = command.execute()
}
