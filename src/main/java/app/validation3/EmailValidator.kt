/*
 * Validates email input against Android's standard email-address pattern.
 */
package app.validation3

import strings.StringUtils
import app.validation.InputValidator
import bike.cowboy.app.R

class EmailValidator : InputValidator(StringUtils.getString(R.string.email_address_error, "getString(...)")) {

    override fun validate(text: String): Boolean {
        // matches() requires the whole text to fit the pattern, so a partial match is rejected.
        return android.util.Patterns.EMAIL_ADDRESS.matcher(text.toString()).matches()
    }
}
