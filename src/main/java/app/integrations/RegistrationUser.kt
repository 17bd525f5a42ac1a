/*
 * Mutable registration form fields. Every one defaults to an empty string, so a no-argument
 * instance can be built and then filled in.
 */
package app.integrations

data class RegistrationUser(
    var email: String = "",
    var firstname: String = "",
    var lastname: String = "",
    var phone: String = "",
    var password: String = "",
    var nickname: String = ""
)
