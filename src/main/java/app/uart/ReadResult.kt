/*
 * Models the outcome of one Modbus read. Success wraps a validated response together with the
 * register tables needed to decode it, and Failure wraps the error. Success.convert decodes the
 * last data word, or the payload text, using findRegister, which picks the ASI or the Modbus table
 * by address type. Equality of a Success ignores its tables and unscaled flag.
 */
package app.uart

import app.modbus.ModbusResponse
import asi.AsiRegisterReader
import datastore.describe
import device.address.AsiAddress
import device.address.ModbusAddress
import device.address.RegisterAddress
import registers.RegisterSource
import register.RegisterEntry
import kotlin.reflect.KClass

sealed class ReadResult {
    class Success(
        val response: ModbusResponse,
        val registerAddress: RegisterAddress,
        val modbusRegisters: RegisterSource,
        val asiRegisters: AsiRegisterReader,
        val unscaled: Boolean
    ) : ReadResult() {
        init {
            // Construction fails unless the response has a payload longer than two bytes or
            // reports itself valid; ResponseParser checks both before building one.
            check((response.hasPayload() && response.raw.size > 2) || response.isValid())
        }

        @Suppress("UNCHECKED_CAST")
        fun <T : Any> convert(clazz: KClass<T>): T {
            // The divisor is the register's scale, and it falls back to 1.0 when unscaled is set
            // or no register entry is found.
            val scale = if (unscaled) 1.0 else findRegister()?.scale ?: 1.0

            // Register value is the big-endian 16-bit word before the CRC
            val value = if (response.hasPayload()) (response.raw[response.raw.size - 4].toInt().and(0xFF) shl 8) or (response.raw[response.raw.size - 3].toInt().and(0xFF)) else 0

            // value is the big-endian word just before the two CRC bytes, and is 0 without a
            // payload. For example, trailing bytes 0x01 0x2C give 300, and with scale 10 that is
            // 30.0, so Int gives 30.
            val newValue = value / scale

            @Suppress("IMPLICIT_CAST_TO_ANY")
            return when (clazz) {
                Float::class -> newValue.toFloat()
                // True only when the scaled value truncates to exactly 1, so 1.9 counts while 2.0
                // and 0.5 do not.
                Boolean::class -> newValue.toInt() == 1
                Int::class -> newValue.toInt()
                Short::class -> newValue.toInt().toShort()
                Long::class -> newValue.toLong()
                Double::class -> newValue
                // Skips the first three bytes and stops at the first zero byte or at the CRC, so
                // raw [a, f, n, 'O', 'K', 0, crc, crc] gives "OK".
                String::class -> {
                    // Text runs from the payload start up to the first zero byte
                    val bytes = if (response.hasPayload()) response.raw.copyOfRange(3, (3 until response.raw.size - 2).firstOrNull { response.raw[it] == 0.toByte() } ?: (response.raw.size - 2)) else ByteArray(0)
                    String(bytes, Charsets.UTF_8)
                }
                UShort::class -> newValue.toInt().toUShort()
                ByteArray::class -> response.getData()
                Success::class -> this
                Unit::class -> Unit
                else -> error("Unsupported conversion type ${clazz.qualifiedName}")
            } as T
        }

        fun findRegister(): RegisterEntry? = if (registerAddress is AsiAddress) asiRegisters.findRegister(registerAddress) else modbusRegisters.findRegister(registerAddress)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != Success::class.java) return false
            other as Success
            if (response != other.response) return false
            if (registerAddress != other.registerAddress) return false
            return true
        }

        override fun hashCode(): Int {
            var result = response.hashCode()
            result = 31 * result + registerAddress.hashCode()
            return result
        }

        override fun toString(): String {
            val addressString =
                if (registerAddress is ModbusAddress) {
                    if (findRegister() != null) "${findRegister()?.name}(${findRegister()?.address})" else registerAddress.toString()
                } else registerAddress.toString()
            return "Success($addressString, value=${convert(Int::class)}, response=$response)"
        }
    }

    class Failure(val throwable: Throwable) : ReadResult() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Failure) return false
            if (throwable != other.throwable) return false
            return true
        }

        override fun hashCode(): Int = throwable.hashCode()

        override fun toString(): String = "Error(${throwable.describe()})"
    }
}
