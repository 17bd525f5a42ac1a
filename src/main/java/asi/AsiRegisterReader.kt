/*
 * Serves register lookups against a list that the lazy initializer builds once, on first access.
 */
package asi

import bike.cowboy.bike.modbus.registers.asi.AsiRegister
import app.dispatch6.LambdaSwitch
import register.RegisterEntry
import app.notify.RegisterLookup
import device.address.RegisterAddress
import java.io.InputStream

/**
 * Looks up ASI registers by address in a lazily built register list.
 */
class AsiRegisterReader(val file: InputStream): RegisterLookup {

    private val registers = lazy(LambdaSwitch(this, 13))

    override fun findRegister(registerAddress: RegisterAddress): RegisterEntry? {
        @Suppress("UNCHECKED_CAST")
        return (registers.value as List<AsiRegister>).find { it.address.toUShort() == registerAddress.address } as RegisterEntry?
    }
}
