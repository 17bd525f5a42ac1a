/*
 * Turns a date picked in a DatePickerDialog into a LocalDate and passes it to the fragment's
 * applyResetDate. For example, picker month 11 becomes LocalDate month 12.
 */
package app.maintenance

import android.app.DatePickerDialog
import android.widget.DatePicker

import java.time.LocalDate

class DateSetListener(
    val owner: MaintenanceRemindersFragment
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months are zero-based
        owner.applyResetDate(LocalDate.of(year, month + 1, dayOfMonth))
    }
}
