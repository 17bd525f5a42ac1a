/*
 * Writes a day name and its hours text into the two text views of a day row.
 */
package app.openinghours

import app.ui.binding.DayRowBinding
import app.ui.kit.Coordinator

class DayRowCoordinator(
    val binding: DayRowBinding,
) : Coordinator {
    fun bind(day: String, hour: String) {
        binding.dayText.text = day
        binding.hourText.text = hour
    }
}
