/*
 * Accepts text only if isNotEmptyChars holds after normalized(). The default error message comes
 * from the app's string resources.
 */
package app.validation

import app.core2.AppHolder
import bike.cowboy.app.R.string as StringResources
import app.strings.normalized
import datastore.isNotEmptyChars

class RequiredValidator(errorMessage: String = AppHolder.context.getString(StringResources.cby_account_setup_error_empty)) : InputValidator(errorMessage) {

    override fun validate(text: String) = text.normalized().isNotEmptyChars()
}
