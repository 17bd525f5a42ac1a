/*
 * The single shared ConnectionState instance that carries no user.
 */
package account

object Disconnected : ConnectionState()
