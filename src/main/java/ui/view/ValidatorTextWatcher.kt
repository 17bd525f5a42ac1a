package ui.view

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout

/**
 * Validates the field after each edit; [onValidation], if given, gets whether the text passes.
 * Errors show only once the field has been valid, see validateInputs.
 */
class ValidatorTextWatcher(
    private val layout: TextInputLayout,
    private val onValidation: ((Boolean) -> Unit)?
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val result = layout.validateInputs(false)
        onValidation?.invoke(result)
    }
}
