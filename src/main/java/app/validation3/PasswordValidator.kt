package app.validation3

import app.util.StringUtils
import app.validation.InputValidator
import bike.cowboy.app.R

class PasswordValidator : InputValidator(StringUtils.getString(R.string.password_input_error)) {

    override fun validate(text: String): Boolean {
        // Length counts UTF-16 chars, so "abcdef" passes and "abcde" fails.
        return text.length >= 6
    }
}
