/*
 * Models one Modbus RTU request and encodes it as a frame: slave id, function code, big-endian
 * register address and register count, for writes a byte count plus the content, then the CRC.
 * Requests sort by descending priority and are equal when function, slave and register match, so
 * requests that differ only in content or priority count as duplicates.
 */
package app.modbus

import app.core2.HexUtils
import app.modbus.ModbusCodes.FunctionCode
import device.address.DeviceAddress as NumericRegisterAddress
import device.address.RegisterAddress
import kotlin.math.ceil

class ModbusRequest(val function: FunctionCode,
                    val slaveId: DeviceType,
                    val registerAddress: RegisterAddress,
                    val content: ByteArray? = null,
                    val simpleResult: Boolean = false,
                    val priority: Int,
                    val verbose: Boolean = true,
                    val unscaled: Boolean,
                    val retryCount: Int = 0
) : Comparable<ModbusRequest> {

    fun toBytes(): ByteArray {

        // A write must carry content and a read must not; breaking either rule throws
        // IllegalStateException.
        if (function is WriteFunction && content == null) {
            error("Write function should contain content")
        }

        if (function is FunctionCode.ReadFunction && content != null) {
            error("Read function should not contain content")
        }

        val address = registerAddress.address
        // An address of 0x1234 splits into 0x12 followed by 0x34.
        val (address1, address2) = Pair(
            (address.toInt() shr 8 and 0xff).toByte(),
            (address.toInt() and 0xff).toByte()
        )
        // A read uses its stated count; a write rounds its content bytes up to 16-bit registers,
        // so 5 bytes give ceil(2.5) = 3.
        val registerCount = when (function) {
            is FunctionCode.ReadFunction -> function.registerCount
            else -> ceil(content!!.size / 2.0).toInt()
        }
        val (quantity1, quantity2) = Pair(
            (registerCount shr 8 and 0xff).toByte(),
            (registerCount and 0xff).toByte()
        )

        var message = byteArrayOf(
            slaveId.id,
            function.code,
            address1,
            address2,
            quantity1,
            quantity2
        )

        if (function == WriteFunction) {
            // Index 6 holds the content length in bytes, cut to one byte, and the content follows
            // it.
            message = message.copyOf(7) // One more byte for the content length
            message[6] = content!!.size.toByte()

            message = message + content
        }

        message = message + ModbusCodes.crc16(message)

        return message
    }

    override fun compareTo(other: ModbusRequest): Int {
        // The order is reversed so a higher priority sorts first, e.g. priority 5 comes before 2
        // in a PriorityQueue.
        return other.priority.compareTo(priority)
    }

    override fun equals(oother: Any?): Boolean {
        if (this === oother) {
            return true
        } else if (oother?.javaClass != this.javaClass) {
            return false
        }
        val other = (oother as ModbusRequest)
        // slaveId is compared by reference, not with equals.
        return this.function == other.function &&
                this.slaveId === other.slaveId &&
                this.registerAddress == other.registerAddress
    }

    override fun hashCode(): Int {
        var result = function.hashCode()
        result = 31 * result + slaveId.hashCode()
        result = 31 * result + registerAddress.hashCode()
        return result
    }

    override fun toString(): String {
        val s = if (registerAddress is NumericRegisterAddress) {
            registerAddress.address.toString()
        } else {
            registerAddress.toString()
        }
        val contentString = content?.let {
            // Content of up to 10 bytes is shown in hex together with the whole encoded frame;
            // longer content is replaced by a placeholder.
            val contentStr = if (it.size <= 10) {
                "${HexUtils.toHexString(it)} request=${HexUtils.toHexString(toBytes())}"
            } else {
                "[large-binaries]"
            }
            ", content=$contentStr"
        } ?: ""
        val extra = if (function is FunctionCode.ReadFunction)
            "(${function.registerCount})"
        else
            ""
        return "${function} on '${slaveId}' register '${s}'$contentString$extra"
    }
}
