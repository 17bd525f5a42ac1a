/*
 * A validation-result callback with two shared instances, type 0 and type 1, which the login input
 * presenters receive.
 */
package app.login

class BooleanValidationAction(val type: Int) : (Boolean) -> Unit {

    override fun invoke(validatedEmail: Boolean) {
        when (type) {
            0 -> {}
            else -> { }
        }
    }

    companion object {
        val EMAIL_VALIDATOR = BooleanValidationAction(0)
        val PASSWORD_VALIDATOR = BooleanValidationAction(1)
    }
}
