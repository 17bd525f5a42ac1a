/*
 * Keeps a version string that can be replaced and read across threads through an AtomicReference.
 */
package app.battery2

import java.util.concurrent.atomic.AtomicReference

class VersionHolder(initialVersion: String) : VersionProvider {
    private val version = AtomicReference(initialVersion)

    override fun setVersion(newVersion: String) {
        version.set(newVersion)
    }
    override fun getVersion(): String = version.get()
}
