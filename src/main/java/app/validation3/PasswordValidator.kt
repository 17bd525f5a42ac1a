/*
 * Accepts any password of at least six characters, with no other rule.
 */
package app.validation3

import strings.StringUtils
import app.validation.InputValidator
import bike.cowboy.app.R

class PasswordValidator : InputValidator(StringUtils.getString(R.string.password_input_error, "getString(...)")) {

    override fun validate(text: String): Boolean {
        // The length counts chars, so five fails and six passes.
        return text.length >= 6
    }
}
