/*
 * Unit tests of Modbus framing, with no backend: the CRC, a write frame's bytes, and how requests
 * compare and sort.
 */
package app.modbus

import device.address.DeviceAddress
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ModbusFrameTest {
    /**
     * A DeviceAddress holding just the given register number.
     */
    private fun register(number: Int) = object : DeviceAddress {
        override val address = number.toUShort()
    }

    private fun bytes(vararg values: Int) = values.map { it.toByte() }.toByteArray()

    @Test
    fun theCrcIsModbusCrc16LowByteFirst() {
        assertArrayEquals(bytes(0xC5, 0xCD), ModbusCodes.crc16(bytes(0x01, 0x03, 0x00, 0x00, 0x00, 0x0A)))
    }

    @Test
    fun aWriteFrameCarriesRegisterCountByteCountContentAndAValidCrc() {
        val request = ModbusRequest(WriteFunction, DeviceType.ASI, register(0x1234), bytes(1, 2, 3), priority = 0, unscaled = false)
        val frame = request.toBytes()
        // Unit id, function 0x10, register 0x1234 high byte first, register count 2, byte count 3,
        // then the three content bytes.
        assertArrayEquals(bytes(DeviceType.ASI.id.toInt(), 0x10, 0x12, 0x34, 0x00, 0x02, 3, 1, 2, 3), frame.copyOf(10))
        assertEquals(12, frame.size)
        assertTrue(ModbusResponse(frame).isValid())
        // Changing a content byte must make the CRC check fail.
        frame[8] = 9
        assertFalse(ModbusResponse(frame).isValid())
    }

    @Test
    fun requestsForTheSameRegisterAreEqualAndPrioritySortsFirst() {
        val address = register(7)
        val low = ModbusRequest(WriteFunction, DeviceType.PCB, address, bytes(1), priority = 0, unscaled = false)
        val high = ModbusRequest(WriteFunction, DeviceType.PCB, address, bytes(2), priority = 5, unscaled = true)
        // Equal although content, priority and unscaled differ, so equality ignores those three.
        assertEquals(low, high)
        // Sorting puts the priority 5 request ahead of the priority 0 one.
        assertEquals(listOf(5, 0), listOf(low, high).sorted().map { it.priority })
    }
}
