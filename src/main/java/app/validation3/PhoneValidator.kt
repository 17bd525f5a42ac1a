/*
 * Accepts a phone entry when its trimmed text passes isNotEmptyChars; the number format is not
 * checked.
 */
package app.validation3

import strings.StringUtils
import app.validation.InputValidator
import bike.cowboy.app.R
import datastore.isNotEmptyChars

class PhoneValidator : InputValidator(StringUtils.getString(R.string.phone_number_error, "getString(...)")) {

    override fun validate(text: String): Boolean {
        // Leading and trailing whitespace is removed before the check.
        return text.trim().isNotEmptyChars()
    }
}
