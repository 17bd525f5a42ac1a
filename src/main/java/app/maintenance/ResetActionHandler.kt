/*
 * Runs when a reset choice is confirmed in a MaterialDialog. First it sends the reset event,
 * tagged with the reset type, to every registered tracking listener. Mode 0 applies today's date
 * to the fragment right away. Any other mode opens a date picker whose DateSetListener receives
 * the picked date.
 */
package app.maintenance

import android.app.DatePickerDialog
import bike.cowboy.app.R
import app.model.TrackRegistry
import com.afollestad.materialdialogs.MaterialDialog
import java.time.LocalDate
import java.util.Calendar

// Mode 0 resets to today, any other mode asks the user for a custom date.
class ResetActionHandler(
    private val fragment: MaintenanceRemindersFragment,
    private val mode: Int,
) : Function1<MaterialDialog, Unit> {
    override fun invoke(dialog: MaterialDialog) {
        when (mode) {
            0 -> {
                for (listener in TrackRegistry.listeners) {
                    listener.trackEvent(
                        "action.maintenance.reset",
                        "typeReset" to "today"
                    )
                }
                // applyResetDate observes on the view lifecycle, so this needs the fragment's view
                // to still exist.
                fragment.applyResetDate(LocalDate.now())
            }
            else -> {
                for (listener in TrackRegistry.listeners) {
                    listener.trackEvent(
                        "action.maintenance.reset",
                        "typeReset" to "custom_date"
                    )
                }
                // Calendar.MONTH is zero-based, which is the month form DatePickerDialog expects.
                // The calendar was read when the fragment was created, so a fragment kept past
                // midnight opens the picker on the earlier day.
                DatePickerDialog(
                    fragment.requireContext(),
                    R.style.MaterialCalendarTheme,
                    DateSetListener(fragment),
                    fragment.calendar.get(Calendar.YEAR),
                    fragment.calendar.get(Calendar.MONTH),
                    fragment.calendar.get(Calendar.DAY_OF_MONTH)
                ).show()
            }
        }
    }
}
