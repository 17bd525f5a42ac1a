package app.ui2

import bike.cowboy.app.R
import bike.cowboy.coreui.views.button.OutlinedStateButton
import io.sentry.util.ContextHelpers

class ButtonStyler(val button: OutlinedStateButton) {
  fun render(renderer: StravaSyncState) {
    fun color(id: Int) = ContextHelpers.themeColor(id, button.context)
    fun drawable(id: Int) = ContextHelpers.drawable(id, button.context)

    fun str(id: Int) = button.context.getString(id)

    button.setTextColor(color(if (renderer.triggered && !renderer.hasLink) 2130968973 else 2130968969))
    // Enabled unless the upload was asked for and its activity is not there yet, the same case that
    // gets the other text colour and no icon.
    button.isEnabled = renderer.triggered && renderer.hasLink || !renderer.triggered

    val text =
        if (renderer.triggered) {
          if (!renderer.hasLink) str(R.string.label_ride_level_join_level)
          else str(R.string.label_ride_level_level_selected)
        } else str(R.string.label_ride_level_locked)
    button.buttonText = text

    // No check mark while the upload is pending
    button.setIcon(
        if (renderer.triggered && !renderer.hasLink) null else drawable(R.drawable.ic_check))
  }
}
