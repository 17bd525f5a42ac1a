/*
 * Keeps the location button's icon and tint in step with the granted location permission. At
 * construction it styles the button from the current grant: precise, approximate or none. It
 * registers a permission listener with the location helper when its lifecycle owner is created and
 * removes it on destroy, so later grant results restyle the same button.
 */
package app.map.controls

import android.content.res.ColorStateList
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.core.AppContext
import app.tasks2.isPermissionGranted
import location.LocationPermissionManager as LocationRequestHelper

class LocationButtonController(
  lifecycleOwner: LifecycleOwner,
  val locationRequestHelper: LocationRequestHelper,
  val locationButton: FloatingActionButton,
) {
  /**
   * Lazy, so the same listener instance is added on create and removed on destroy; a fresh
   * instance would not match on removal.
   */
  val permissionListener = lazy {
    LocationPermissionListener(this)
  }

  init {
    lifecycleOwner.lifecycle.addObserver(
      object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
          locationRequestHelper.pendingCallbacks.add(
            permissionListener.value,
          )
        }
      },
    )
    lifecycleOwner.lifecycle.addObserver(
      object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
          locationRequestHelper.pendingCallbacks.remove(
            permissionListener.value,
          )
        }
      },
    )

    // Fine is checked before coarse, so when both are granted the precise icon wins. The
    // no-permission branch shares the approximate icon but uses the other theme color.
    if (AppContext.get().isPermissionGranted(
        "android.permission.ACCESS_FINE_LOCATION",
      )
    ) {
      locationButton.setImageTintList(
        ColorStateList.valueOf(
          io.sentry.util.ContextHelpers.themeColor(
            2130968969,
            locationButton.getContext(),
          ),
        ),
      )
      locationButton.setImageResource(2131231247)
    } else if (AppContext.get().isPermissionGranted(
        "android.permission.ACCESS_COARSE_LOCATION",
      )
    ) {
      locationButton.setImageTintList(
        ColorStateList.valueOf(
          io.sentry.util.ContextHelpers.themeColor(
            2130968969,
            locationButton.getContext(),
          ),
        ),
      )
      locationButton.setImageResource(2131231248)
    } else {
      locationButton.setImageTintList(
        ColorStateList.valueOf(
          io.sentry.util.ContextHelpers.themeColor(
            2130968856,
            locationButton.getContext(),
          ),
        ),
      )
      locationButton.setImageResource(2131231248)
    }
  }
}
