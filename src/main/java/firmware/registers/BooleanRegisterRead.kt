/*
 * Describes a register read whose fields RegisterCommand kind 1 passes to UartController.send;
 * execute() delegates to the single command built with each instance.
 */
package firmware.registers

import device.address.RegisterAddress
import app.di3.DataSource
import kotlin.reflect.KClass

open class BooleanRegisterRead(
    val registerAddress: RegisterAddress,
    returnType: KClass<*>,
    val count: Int = 0,
    val flagA: Boolean = false,
    val flagB: Boolean = true,
    val flagC: Boolean = false,
    val flagD: Boolean = false
) : DataSource<Any> {
    val command: RegisterCommand = RegisterCommand(returnType, this, 1)
    override fun execute(): Any = command.execute()
}
