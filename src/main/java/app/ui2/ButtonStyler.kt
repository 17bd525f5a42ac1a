package app.ui2

import bike.cowboy.app.R
import bike.cowboy.coreui.views.button.OutlinedStateButton
import io.sentry.util.c_2

class ButtonStyler(val button: OutlinedStateButton) {
  fun render(renderer: RaceLevel) {
    fun color(id: Int) = c_2.j(id, button.context)
    fun drawable(id: Int) = c_2.l(id, button.context)

    fun str(id: Int) = button.context.getString(id)

    button.setTextColor(color(if (renderer.active && !renderer.locked) 2130968973 else 2130968969))
    // Enabled unless the level is active and not locked, the same case that gets the other text
    // colour and no icon.
    button.isEnabled = renderer.active && renderer.locked || !renderer.active

    val text =
        if (renderer.active) {
          if (!renderer.locked) str(R.string.label_ride_level_join_level)
          else str(R.string.label_ride_level_level_selected)
        } else str(R.string.label_ride_level_locked)
    button.setButtonText(text)

    // No check mark while the level is active but not selected
    button.setIcon(
        if (renderer.active && !renderer.locked) null else drawable(R.drawable.ic_check))
  }
}
