/*
 * Presents a plain text field. Validators are attached once at creation, bind fills in the label
 * and text, and readValue returns the trimmed entry. Callers may also invoke configureMultiline
 * and validate after construction.
 */
package app.phone

import android.text.method.ScrollingMovementMethod
import android.view.View
import app.io.LambdaDispatcher
import app.ui.binding2.InputFieldBinding
import app.validation.InputValidator
import ui.view.addInputValidator
import ui.view.getRootContext
import ui.view.moveCursorToEnd
import ui.view.validateInputs

internal class TextInputPresenter(
    private val binding: InputFieldBinding,
    validators: Array<InputValidator?>,
    val isValid: (Boolean) -> Unit,
) : InputPresenter {

    /**
     * Null entries are skipped. Each remaining validator reports its result through a
     * LambdaDispatcher bound to this presenter.
     */
    init {
        validators.forEach { validator ->
            validator?.let {
                binding.inputLayout.addInputValidator(validator, LambdaDispatcher(this, 23)::invoke)
            }
        }
    }

    override fun bind(labelRes: Int, value: String?) {
        binding.root.setVisibility(View.VISIBLE)
        val text = binding.getRootContext().getString(labelRes)
        binding.labelTextView.setText(text)
        binding.inputEditText.setText(value)
        binding.inputEditText.moveCursorToEnd()
    }

    override fun readValue(): String = binding.inputEditText.text.toString().trim()
        .toString()

    /**
     * Switches the field to a fixed four-line, scrolling layout. The line count, minimum and
     * maximum are all 4, so the field's height does not change with its content.
     */
    fun configureMultiline() {
        binding.inputEditText.setInputType(131073)
        binding.inputEditText.setImeOptions(1073741824)
        binding.inputEditText.setSingleLine(false)
        binding.inputEditText.setLines(4)
        binding.inputEditText.setMinLines(4)
        binding.inputEditText.setMaxLines(4)
        binding.inputEditText.setGravity(48)
        binding.inputEditText.setMovementMethod(ScrollingMovementMethod.getInstance())
        binding.inputLayout.setEndIconMode(0)
    }

    fun validate(): Boolean {
        return binding.inputLayout.validateInputs(true)
    }
}
