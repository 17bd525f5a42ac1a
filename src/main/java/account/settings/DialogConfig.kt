/*
 * Lists the profile fields that the input dialog can edit, each with the request key its result
 * returns under, the string resources for title, header and hint, and the input style of the
 * field.
 */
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
    /**
     * No entry has a note: noteResId is null in all five, so only the title, header and
     * placeholder texts are set.
     */
    DISPLAY_NAME(
        "REQUEST_DISPLAY_NAME", R.string.profile_display_name_title,
        R.string.profile_display_name_header, null, R.string.profile_display_name_hint, InputFieldStyle.TEXT
    ),
    /**
     * The only multiline field; the phone number uses the phone style and the other three use
     * single-line text.
     */
    BIOGRAPHY(
        "REQUEST_BIOGRAPHY", R.string.profile_biography_title,
        R.string.profile_biography_header, null, R.string.profile_biography_hint, InputFieldStyle.MULTILINE
    ),
    FIRST_NAME(
        "REQUEST_FIRST_NAME", R.string.dark_mode,
        R.string.account_first_name_header, null, R.string.dark_mode, InputFieldStyle.TEXT
    ),
    LAST_NAME(
        "REQUEST_LAST_NAME", R.string.settings_units,
        R.string.account_last_name_header, null, R.string.settings_units, InputFieldStyle.TEXT
    ),
    PHONE_NUMBER(
        "REQUEST_PHONE_NUMBER", R.string.bloq_push_notifications,
        R.string.account_phone_header, null, R.string.bloq_push_notifications, InputFieldStyle.PHONE
    ),
}
