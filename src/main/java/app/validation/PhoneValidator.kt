/*
 * Validates a local phone number by prefixing the country phone code for the chosen locale and
 * matching the result against Patterns.PHONE. While no locale is set, every input fails.
 */
package app.validation

import android.util.Patterns
import app.core2.AppHolder
import app.drawing.UiHelpers
import bike.cowboy.app.R.string as StringResources
import java.util.Locale

class PhoneValidator(errorMessage: String = AppHolder.context.getString(StringResources.cby_account_setup_error_invalid_phone_number)) : InputValidator(errorMessage) {

    var locale: Locale? = null

    override fun validate(text: String): Boolean {
        val loc = locale ?: return false
        val phone = UiHelpers.getCountryPhoneCode(loc) + text
        return Patterns.PHONE.matcher(phone).matches()
    }
}
