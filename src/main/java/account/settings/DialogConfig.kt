package account.settings

import androidx.annotation.StringRes
import app.input.InputFieldStyle
import bike.cowboy.app.R

/**
 * A profile text field edited in the input dialog: the key its result comes back under and the
 * texts the dialog shows.
 */
enum class DialogConfig(
    val requestKey: String,
    @StringRes val titleResId: Int,
    @StringRes val headerResId: Int,
    @StringRes val noteResId: Int?,
    @StringRes val placeholderResId: Int?,
    val inputType: InputFieldStyle,
) {
    DISPLAY_NAME(
        "REQUEST_DISPLAY_NAME", R.string.profile_display_name_title,
        R.string.profile_display_name_header, null, R.string.profile_display_name_hint, InputFieldStyle.TEXT
    ),
    BIOGRAPHY(
        "REQUEST_BIOGRAPHY", R.string.profile_biography_title,
        R.string.profile_biography_header, null, R.string.profile_biography_hint, InputFieldStyle.MULTILINE
    ),
}
