/*
 * Plain email and password pair, both held as non-null Strings.
 */
package app.integrations

data class Credentials(val email: String, val password: String)
