/*
 * Chooses the failure screen's title, message and button strings from the error code, and wraps
 * the technician avatar for display.
 */
package appointment

import app.assets.AssetReference
import app.repair.data.AppointmentDetail
import bike.cowboy.app.R

class AppointmentDisplay(
    appointment: AppointmentDetail,
    errorCode: String,
) {
    /**
     * Only an exact match on "incorrect_fee_for_location" selects the fee strings. Any other code,
     * including an empty one, selects the generic failure strings, and the same test drives all
     * three strings.
     */
    @androidx.annotation.StringRes
    val titleRes: Int = if (errorCode == "incorrect_fee_for_location") {
        R.string.appointment_incorrect_fee_for_location_title_template
    } else {
        R.string.appointment_failed_title_template
    }

    @androidx.annotation.StringRes
    val messageRes: Int = if (errorCode == "incorrect_fee_for_location") {
        R.string.appointment_incorrect_fee_for_location_message_template
    } else {
        R.string.appointment_failed_message_template
    }

    @androidx.annotation.StringRes
    val buttonRes: Int = if (errorCode == "incorrect_fee_for_location") {
        R.string.appointment_incorrect_fee_for_location_button
    } else {
        R.string.appointment_failed_button
    }

    /**
     * Stays null when the appointment has no avatar URL.
     */
    val icon: AssetReference.UrlAsset? = appointment.technicianAvatarUrl?.let(AssetReference::UrlAsset)
}
