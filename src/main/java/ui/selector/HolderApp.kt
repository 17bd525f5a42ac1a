/*
 * Holder keeps an int kind and three untyped slots (first, second and third) whose meaning depends
 * on the method that reads them. As a builder of Tink AES-CMAC parameters, setKeySize fills first
 * and setTagSize fills second. The variant has to be put in third through the constructor or by
 * assignment before buildKey reads all three. buildAesCmacKey and buildHmacKey read the slots as
 * parameters, key bytes and ID requirement. As an RxJava Function, apply reads first as a session,
 * second as an IntRef and third as a list.
 */
package ui.selector

import app.asi.Register
import app.asi.RegisterCommands
import app.asi.RegisterSession
import app.asi.ResetSession
import app.controller.WriteOnController as RegisterWriteRequest
import app.firmware.ProgressAction
import com.google.crypto.tink.mac.AesCmacKey
import com.google.crypto.tink.mac.AesCmacParameters
import com.google.crypto.tink.mac.HmacKey
import com.google.crypto.tink.mac.HmacParameters
import com.google.crypto.tink.util.SecretBytes
import io.reactivex.rxjava3.functions.Function
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import kotlin.jvm.internal.Ref

class Holder : Function<Register, Any> {

    /**
     * Read only by apply: 7 selects the RegisterSession branch, and any other value selects the
     * ResetSession branch.
     */
    val kind: Int
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    @Throws(InvalidAlgorithmParameterException::class)
    fun setKeySize(i: Int) {
        // Sizes are in bytes, but the message reports bits, so a size of 24 is reported as
        // 192-bit.
        if (i == 16 || i == 32) {
            first = i
        } else {
            throw InvalidAlgorithmParameterException(
                java.lang.String.format(
                    "Invalid key size %d; only 128-bit and 256-bit AES keys are supported",
                    i * 8
                )
            )
        }
    }

    @Throws(GeneralSecurityException::class)
    fun setTagSize(i: Int) {
        // Accepts 10 to 16 inclusive: 9 and 17 throw, 16 passes.
        if (i < 10 || 16 < i) {
            throw GeneralSecurityException("Invalid tag size for AesCmacParameters: $i")
        }
        second = i
    }

    @Throws(GeneralSecurityException::class)
    fun buildKey(): AesCmacParameters {
        // A slot holding a non-Int fails this cast with ClassCastException rather than the
        // GeneralSecurityException below.
        val keySize = first as Int?
        if (keySize == null) throw GeneralSecurityException("key size not set")
        val tagSize = second as Int?
        if (tagSize == null) throw GeneralSecurityException("tag size not set")
        val variant = third as AesCmacParameters.Variant?
        if (variant == null) throw GeneralSecurityException("variant not set")
        return AesCmacParameters.builder().setKeySizeBytes(keySize).setTagSizeBytes(tagSize).setVariant(variant).build()
    }

    /** Tink's builder checks the key size and the ID requirement and computes the output prefix. */
    @Throws(GeneralSecurityException::class)
    fun buildAesCmacKey(): AesCmacKey = AesCmacKey.builder()
        .setParameters(first as AesCmacParameters?)
        .setAesKeyBytes(second as SecretBytes?)
        .setIdRequirement(third as Int?)
        .build()

    /**
     * Uses the same slot layout as buildAesCmacKey, with HMAC parameters in first.
     */
    @Throws(GeneralSecurityException::class)
    fun buildHmacKey(): HmacKey = HmacKey.builder()
        .setParameters(first as HmacParameters?)
        .setKeyBytes(second as SecretBytes?)
        .setIdRequirement(third as Int?)
        .build()

    /**
     * Writes the register's value to its address, then runs the syncRegister step. ProgressAction
     * runs only once both complete, so a failed write skips the sync and the progress step.
     */
    override fun apply(psr: Register): Any {
        return when (kind) {
            7 -> {
                val register = psr
                val registerSession = first as RegisterSession
                val slot = register.value
                val currentValue = register.address
                // The request is built with the address first and the value second.
                RegisterWriteRequest(currentValue, slot)
                        .execute()
                        .ignoreElement()
                        .andThen(RegisterCommands.syncRegister(register))
                        .doOnComplete(ProgressAction(second as Ref.IntRef, third as List<Any?>, registerSession, 1))
            }
            else -> {
                val register = psr
                val resetSession = first as ResetSession
                val slot = register.value
                val currentValue = register.address
                RegisterWriteRequest(currentValue, slot)
                        .execute()
                        .ignoreElement()
                        .andThen(RegisterCommands.syncRegister(register))
                        .doOnComplete(ProgressAction(second as Ref.IntRef, third as List<Any?>, resetSession, 2))
            }
        }
    }
}
