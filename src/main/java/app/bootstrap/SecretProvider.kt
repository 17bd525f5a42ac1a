/*
 * Supplies the App Center secret by decoding a fixed string each time it is invoked.
 */
package app.bootstrap

import app.util.decode

class SecretProvider : () -> Any? {
    companion object { val instance = SecretProvider() }

    override fun invoke(): Any? {
        return decode("ODNjNGQ5MGEtZjFiOC00YWU3LWI3MmQtYzQxZjAxOGM2YTdh")
    }
}
