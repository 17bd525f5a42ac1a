package app.map.controls

import android.content.res.ColorStateList
import permissions.LocationPermissionCallback

class LocationPermissionListener(
  val owner: LocationButtonController,
) : LocationPermissionCallback {
  /**
   * Coarse and denied share one icon and differ only in tint; fine has its own icon.
   */
  override fun onCoarseGranted() {
    val btn = owner.locationButton
    btn.setImageTintList(
      ColorStateList.valueOf(
        io.sentry.util.c_2.j(
          2130968969,
          btn.getContext()
        )
      )
    )
    btn.setImageResource(2131231248)
  }

  override fun onFineGranted() {
    val btn = owner.locationButton
    btn.setImageTintList(
      ColorStateList.valueOf(
        io.sentry.util.c_2.j(
          2130968969,
          btn.getContext()
        )
      )
    )
    btn.setImageResource(2131231247)
  }

  override fun onDenied() {
    val btn = owner.locationButton
    btn.setImageTintList(
      ColorStateList.valueOf(
        io.sentry.util.c_2.j(
          2130968856,
          btn.getContext()
        )
      )
    )
    btn.setImageResource(2131231248)
  }
}
