/*
 * Builds an InputFragment from a DialogConfig by copying its request key, texts and input type,
 * then adding the initial value and the confirm button label.
 */
package account.settings

import app.input.InputFragment
import app.input.InputFragmentArgs
import bike.cowboy.app.R

fun DialogConfig.newDialog(
    initialValue: String, allowMasked: Boolean, maxLines: Int,
): InputFragment = InputFragment().also {
    // A positive maxLines turns on the counter and sets its limit, while zero or less hides it;
    // allowMasked is passed through as withToolbar.
    it.args = InputFragmentArgs(
        requestKey = this.requestKey,
        titleResId = this.titleResId,
        headerResId = this.headerResId,
        noteResId = this.noteResId,
        buttonTextResId = R.string.input_confirm,
        placeholderResId = this.placeholderResId,
        input = initialValue,
        style = this.inputType,
        withToolbar = allowMasked,
        withCounter = maxLines > 0,
        counterLimit = maxLines,
        flagImageProvider = CountryCodeFormatter
    )
}
