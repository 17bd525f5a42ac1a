/*
 * Supplies device facts on demand; each shared companion instance picks one property by its kind
 * and reads it afresh on every invoke.
 */
package app.battery2

import android.os.Build
import java.util.Locale

internal class DeviceProperty(private val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> System.getProperty("os.arch") ?: "unknown"
        // Only the first letter is title-cased with Locale.US, so "acme" becomes "Acme".
        1 -> Build.BRAND.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString() }
        2 -> Build.ID
        3 -> Build.MODEL
        else -> Build.VERSION.RELEASE
    }

    companion object {
        val osArch = DeviceProperty(0)
        val brand = DeviceProperty(1)
        val buildId = DeviceProperty(2)
        val model = DeviceProperty(3)
        val release = DeviceProperty(4)
    }
}
