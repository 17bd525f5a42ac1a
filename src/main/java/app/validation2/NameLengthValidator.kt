package app.validation2

import app.validation.InputValidator
import bike.cowboy.app.R
import strings.StringUtils

/** A group name needs at least two characters, the length from which its availability is checked. */
class NameLengthValidator : InputValidator(StringUtils.getString(R.string.group_name_length_error, "getString(...)")) {

    override fun validate(text: String): Boolean = text.trim().length >= 2
}
