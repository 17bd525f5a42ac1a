/*
 * Creates Android Keystore keys and encrypts or decrypts with them under two schemes selected by
 * kind. Kind 11 uses a 256-bit AES/CBC/PKCS7 secret key, and every other kind a 2048-bit
 * RSA/ECB/PKCS1 key pair. Ciphers come from the given CipherProvider, and the second element of
 * its result is used as the Cipher. encrypt and decrypt expect the entry type matching kind: a
 * SecretKeyEntry for 11 and a PrivateKeyEntry otherwise. The same class also answers back-press
 * fragment checks, module version queries through VersionLookup, and menu and playback callbacks
 * with fixed results.
 */
package app.keystore

import android.content.Context
import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.customview.widget.d_2
import androidx.fragment.app.Fragment
import app.navigation2.BackInterceptor
import app.navigation2.FragmentPredicate
import links.Linkable
import media.Clock
import media.FixedClock
import media.ReadableInput
import menu.MenuCallback
import menu.MenuData
import modules.VersionLookup
import modules.VersionPolicy
import modules.VersionSelection
import modules.VersionSource
import playback.Seeker
import plugins.Plugin
import java.math.BigInteger
import java.security.InvalidKeyException
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.cert.CertificateExpiredException
import java.security.cert.X509Certificate
import java.util.Calendar
import java.util.Date
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec
import javax.security.auth.x500.X500Principal

/** Kind 11 uses an AES/CBC key; any other kind uses an RSA key pair. */
class KeyScheme(@JvmField val kind: Int) : BindingFactory, MenuCallback, d_2, Linkable, Plugin, Seeker,
    FragmentPredicate, VersionSource, VersionPolicy {

    private fun discard(o: Any?) {}

    /**
     * Returns the fragment's interceptBack result; the cast throws for fragments that aren't a
     * BackInterceptor, so isFragmentCapable is the guard.
     */
    override fun isFragmentReady(fragment: Fragment): Boolean {
        return (fragment as BackInterceptor).interceptBack()
    }

    override fun isFragmentCapable(fragment: Fragment): Boolean {
        return fragment is BackInterceptor
    }

    override fun createKey(provider: CipherProvider, alias: String, context: Context) {
        when (kind) {
            11 -> {
                // Origination end limits using the key to encrypt to one year from now; decryption
                // is not bounded by it.
                val nextYear = Calendar.getInstance().apply { add(Calendar.YEAR, 1) }

                // The AndroidKeyStore provider keeps the key inside the platform keystore under
                // alias.
                val gen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
                gen.init(
                    KeyGenParameterSpec.Builder(
                        alias,
                        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                    )
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .setKeySize(256)
                        .setKeyValidityForOriginationEnd(nextYear.time)
                        .build()
                )
                gen.generateKey()
            }
            else -> {
                val nextYear = Calendar.getInstance().apply { add(Calendar.YEAR, 1) }

                val gen = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
                // Builds a self-signed certificate for CN=alias, valid from now for one year with
                // serial 10; encrypt rejects the pair once this certificate expires.
                gen.initialize(
                    KeyPairGeneratorSpec.Builder(context)
                        .setAlias(alias)
                        .setSubject(X500Principal("CN=$alias"))
                        .setStartDate(Date())
                        .setEndDate(nextYear.time)
                        .setSerialNumber(BigInteger.TEN)
                        .setKeySize(2048)
                        .build()
                )
                gen.generateKeyPair()
            }
        }
    }

    override fun decrypt(
        provider: CipherProvider,
        apiLevel: Int,
        entry: KeyStore.Entry,
        bytes: ByteArray
    ): ByteArray {
        when (kind) {
            11 -> {
                // Input must use encrypt's layout, the IV in the first block-size bytes and then
                // the ciphertext; e.g. with AES's 16-byte block, 48 bytes split into a 16-byte IV
                // and 32 bytes of ciphertext.
                val holder =
                    provider.createCipher("AES/CBC/PKCS7Padding", "AndroidKeyStoreBCWorkaround")
                val cipher = holder.second as Cipher
                val blockSize = cipher.blockSize
                // Input shorter than one block fails here while the IV is built.
                val iv = IvParameterSpec(bytes, 0, blockSize)
                val key = (entry as KeyStore.SecretKeyEntry).secretKey
                cipher.init(Cipher.DECRYPT_MODE, key, iv)
                val result = cipher.doFinal(bytes, blockSize, bytes.size - blockSize)
                return result
            }
            else -> {
                // API level 23 and above use the AndroidKeyStoreBCWorkaround provider; lower
                // levels use AndroidOpenSSL.
                val providerName = if (apiLevel >= 23) "AndroidKeyStoreBCWorkaround" else "AndroidOpenSSL"
                val holder = provider.createCipher("RSA/ECB/PKCS1Padding", providerName)
                // RSA decryption uses the private key held in the keystore entry.
                val key = (entry as KeyStore.PrivateKeyEntry).privateKey
                val cipher = holder.second as Cipher
                cipher.init(Cipher.DECRYPT_MODE, key)
                return cipher.doFinal(bytes)
            }
        }
    }

    /**
     * Algorithm, mode, padding and key size of the active scheme, matching what createKey
     * generates.
     */
    override val transformation: String
        get() = when (kind) {
            11 -> "AES/CBC/PKCS7Padding/256"
            else -> "RSA/ECB/PKCS1Padding/2048"
        }

    /**
     * Returns -1 for any input without reading from it.
     */
    override fun readKey(input: ReadableInput): Long {
        return -1L
    }

    /**
     * Passes the flag unchanged to VersionLookup.remoteVersion.
     */
    override fun resolveAttachedMenu(context: Context, moduleId: String, flag: Boolean): Int {
        return VersionLookup.remoteVersion(context, moduleId, flag)
    }

    /**
     * selection is 0 when both versions are 0, -1 when local is at least remote, and 1 when remote
     * is higher. E.g. local 0, remote 5 gives 1; local 3, remote 3 gives -1; local 0, remote 0
     * gives 0.
     */
    override fun getStatus(context: Context, moduleId: String, versions: VersionSource): VersionSelection {
        val result = VersionSelection()
        val localVersion = versions.getLocalVersion(context, moduleId)
        result.localVersion = localVersion
        var higherVersion = 0
        val remoteVersion: Int
        // The remote lookup's flag is true only when the local version is 0.
        if (localVersion == 0) {
            remoteVersion = versions.resolveAttachedMenu(context, moduleId, true)
            result.remoteVersion = remoteVersion
        } else {
            remoteVersion = versions.resolveAttachedMenu(context, moduleId, false)
            result.remoteVersion = remoteVersion
        }
        // Both versions 0 is the only early return; otherwise higherVersion stays 0 for a missing
        // local version and the comparison below decides.
        if (result.localVersion == 0) {
            if (remoteVersion == 0) {
                result.selection = 0
                return result
            }
        } else {
            higherVersion = result.localVersion
        }
        result.selection = if (higherVersion >= remoteVersion) -1 else 1
        return result
    }

    override fun createClock(): Clock {
        // Fixed at -9223372036854775807, one above Long.MIN_VALUE.
        return FixedClock(-9223372036854775807L)
    }

    override fun getLocalVersion(context: Context, moduleId: String): Int {
        return VersionLookup.localVersion(context, moduleId)
    }

    override fun encrypt(
        provider: CipherProvider,
        apiLevel: Int,
        entry: KeyStore.Entry,
        bytes: ByteArray
    ): ByteArray {
        when (kind) {
            11 -> {
                val holder = provider.createCipher("AES/CBC/PKCS7Padding", "AndroidKeyStoreBCWorkaround")
                val key = (entry as KeyStore.SecretKeyEntry).secretKey
                val cipher = holder.second as Cipher
                // Without an IV argument the cipher picks its own IV, which is read back from
                // cipher.iv.
                cipher.init(Cipher.ENCRYPT_MODE, key)
                val iv = cipher.iv
                val ciphertext = cipher.doFinal(bytes)
                // Output is the IV followed by the ciphertext, the layout decrypt splits; e.g. 20
                // plaintext bytes give a 16-byte IV plus 32 padded bytes, 48 in all.
                val combined = ByteArray(iv.size + ciphertext.size)
                System.arraycopy(iv, 0, combined, 0, iv.size)
                System.arraycopy(ciphertext, 0, combined, iv.size, ciphertext.size)
                return combined
            }
            else -> {
                val providerName = if (apiLevel >= 23) "AndroidKeyStoreBCWorkaround" else "AndroidOpenSSL"
                val holder = provider.createCipher("RSA/ECB/PKCS1Padding", providerName)
                val certificate = (entry as KeyStore.PrivateKeyEntry).certificate as X509Certificate
                // An expired certificate is rethrown as InvalidKeyException; a certificate not yet
                // valid throws CertificateNotYetValidException, which is not caught.
                try {
                    certificate.checkValidity()
                } catch (e: CertificateExpiredException) {
                    throw InvalidKeyException(e)
                }
                // RSA encryption uses the certificate's public key; only decrypt touches the
                // private key.
                val key = certificate.publicKey
                val cipher = holder.second as Cipher
                cipher.init(Cipher.ENCRYPT_MODE, key)
                return cipher.doFinal(bytes)
            }
        }
    }

    /**
     * Tick and menu-close callbacks do nothing, and onOpenSubMenu always declines.
     */
    override fun onTick(time: Long) {}

    override fun onCloseMenu(menu: MenuData?, allMenusAreClosing: Boolean) {}

    override fun onOpenSubMenu(subMenu: MenuData?): Boolean {
        return false
    }

    companion object {
        /**
         * Mutable, unsynchronized shared slot that starts as null.
         */
        @JvmField
        var instance: KeyScheme? = null
    }
}
