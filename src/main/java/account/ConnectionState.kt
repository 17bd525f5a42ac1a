/*
 * Account state; Connected carries the signed-in user, Disconnected has none.
 */
package account

import app.integrations.User

sealed class ConnectionState {
    data class Connected(val user: User) : ConnectionState()
}
