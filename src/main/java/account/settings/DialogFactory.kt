package account.settings

import app.input.InputFragment
import app.input.InputFragmentArgs
import bike.cowboy.app.R

fun DialogConfig.newDialog(
    initialValue: String, allowMasked: Boolean, maxLines: Int,
): InputFragment = InputFragment().also {
    it.args = InputFragmentArgs(
        requestKey = this.requestKey,
        title = this.titleResId,
        hintResourceId = this.headerResId,
        description = this.noteResId,
        button = R.string.input_confirm,
        requestHint = this.placeholderResId,
        value = initialValue,
        inputType = this.inputType,
        allowMasked = allowMasked,
        isMultiLine = maxLines > 0,
        lines = maxLines,
        onRequestValueClean = CountryCodeFormatter
    )
}
