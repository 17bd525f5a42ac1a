/*
 * Restyles the owning controller's location button when a permission result arrives. It uses the
 * same tint and icon pairs the controller picks at construction, so the button looks the same
 * whether its state came from startup or from a later result.
 */
package app.map.controls

import android.content.res.ColorStateList
import location.LockBackend as LocationPermissionCallback

class LocationPermissionListener(
  val owner: LocationButtonController,
) : LocationPermissionCallback {
  // Only the three permission outcomes change the button; the plain callbacks do nothing here.
  override fun onGranted() {}

  override fun onDenied() {}

  override fun onDismissed() {}

  override fun onApproximateLocationGranted() {
    val btn = owner.locationButton
    btn.setImageTintList(
      ColorStateList.valueOf(
        io.sentry.util.ContextHelpers.themeColor(
          2130968969,
          btn.getContext()
        )
      )
    )
    btn.setImageResource(2131231248)
  }

  override fun onPreciseLocationGranted() {
    val btn = owner.locationButton
    btn.setImageTintList(
      ColorStateList.valueOf(
        io.sentry.util.ContextHelpers.themeColor(
          2130968969,
          btn.getContext()
        )
      )
    )
    btn.setImageResource(2131231247)
  }

  /**
   * Denial keeps the approximate icon but switches to the second theme color, matching the
   * controller's no-permission branch.
   */
  override fun onPermissionDenied() {
    val btn = owner.locationButton
    btn.setImageTintList(
      ColorStateList.valueOf(
        io.sentry.util.ContextHelpers.themeColor(
          2130968856,
          btn.getContext()
        )
      )
    )
    btn.setImageResource(2131231248)
  }
}
