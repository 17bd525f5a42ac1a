package app.validation2

import app.validation.InputValidator
import bike.cowboy.app.R
import strings.StringUtils

/** A group name holds letters and digits only (spaces are filtered out while typing). */
class AlphanumericNameValidator : InputValidator(StringUtils.getString(R.string.group_name_characters_error, "getString(...)")) {

    override fun validate(text: String): Boolean = text.all { it.isLetterOrDigit() }
}
