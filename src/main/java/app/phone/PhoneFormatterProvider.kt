/*
 * Supplies a new PhoneValidator on each call and serves as a lazy initializer.
 */
package app.phone

import app.validation.PhoneValidator

internal object PhoneFormatterProvider : Function0<PhoneValidator> {
    override fun invoke(): PhoneValidator {
        return PhoneValidator()
    }
}
