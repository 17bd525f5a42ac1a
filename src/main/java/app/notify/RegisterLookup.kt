package app.notify

import device.address.RegisterAddress
import register.RegisterEntry

/**
 * A bike register table that finds a register's description by its address.
 */
interface RegisterLookup {
    fun findRegister(registerAddress: RegisterAddress): RegisterEntry?
}
