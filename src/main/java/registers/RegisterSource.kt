/*
 * Finds Modbus register definitions described by a JSON stream. The stream is read and parsed into
 * Registers once, on the first findRegister call. The address's subtype then chooses which
 * register list to search.
 */
package registers

import app.notify.RegisterLookup
import bike.cowboy.bike.exceptions.InvalidResponseException
import bike.cowboy.bike.modbus.registers.modbus.ModbusRegister
import bike.cowboy.bike.modbus.registers.modbus.Registers
import datastore.readText
import device.address.CockpitAddress
import device.address.PcbAddress
import device.address.RegisterAddress
import device.address.SbmsCustomV2Address
import device.address.SbmsAddress as SmartBmsAddress
import java.io.InputStream
import socket.MoshiProvider

class RegisterSource(
  private val file: InputStream
) :
  RegisterLookup {
  /**
   * lazy delays reading the stream until the first lookup and keeps it from being read a second
   * time.
   */
  private val fileText by lazy { file.readText() }
  private val registers: Registers by lazy {
    // !! throws if the JSON is the literal null.
    MoshiProvider.moshi.adapter(Registers::class.java).fromJson(fileText)!!
  }

  override fun findRegister(registerAddress: RegisterAddress): ModbusRegister? {
    // Returns the first register whose address equals the given address converted to Short, or
    // null if none matches; other address types throw.
    return when (registerAddress) {
      is PcbAddress -> registers.pcbRegisters.find { it.address == registerAddress.address.toShort() }
      is SmartBmsAddress -> registers.smartBMSRegisters.find { it.address == registerAddress.address.toShort() }
      is SbmsCustomV2Address -> registers.smartBMSRegistersV2.find { it.address == registerAddress.address.toShort() }
      is CockpitAddress -> registers.cockpitRegisters.find { it.address == registerAddress.address.toShort() }
      else -> throw InvalidResponseException()
    }
  }
}
