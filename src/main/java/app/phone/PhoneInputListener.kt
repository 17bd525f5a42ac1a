/*
 * Validation callback that forwards a result to the presenter's isValid. Both type branches
 * forward the value unchanged.
 */
package app.phone

internal class PhoneInputListener(val owner: PhoneInputPresenter, val type: Int) :
    Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        when (type) {
            0 -> ({ isRequiredValid: Boolean -> owner.isValid.invoke(isRequiredValid) })(value)
            else -> ({ isValid: Boolean -> owner.isValid.invoke(isValid) })(value)
        }
    }
}
