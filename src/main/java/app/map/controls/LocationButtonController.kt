package app.map.controls

import android.content.res.ColorStateList
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import checks.hasPermission
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.core.AppContext
import factory.LazyValueFactory
import permissions.LocationRequestHelper

class LocationButtonController(
  lifecycleOwner: LifecycleOwner,
  val locationRequestHelper: LocationRequestHelper,
  val locationButton: FloatingActionButton,
) {
  /**
   * Created on first access, so add and remove use the same instance.
   */
  val permissionListener = lazy(
    LazyValueFactory(this, 2),
  )

  init {
    lifecycleOwner.getLifecycle().addObserver(
      object : DefaultLifecycleObserver {
        // Registered on create and removed on destroy, which ties the listener to the owner's
        // lifecycle.
        override fun onCreate(owner: LifecycleOwner) {
          locationRequestHelper.permissionListeners.add(
            permissionListener.value as LocationPermissionListener,
          )
        }
      },
    )
    lifecycleOwner.getLifecycle().addObserver(
      object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
          locationRequestHelper.permissionListeners.remove(
            permissionListener.value as LocationPermissionListener,
          )
        }
      },
    )

    // Fine is checked first, so it wins when both permissions are granted. These states must match
    // LocationPermissionListener.
    if (hasPermission(
        AppContext.get(),
        "android.permission.ACCESS_FINE_LOCATION",
      )
    ) {
      locationButton.setImageTintList(
        ColorStateList.valueOf(
          io.sentry.util.c_2.j(
            2130968969,
            locationButton.getContext(),
          ),
        ),
      )
      locationButton.setImageResource(2131231247)
    } else if (hasPermission(
        AppContext.get(),
        "android.permission.ACCESS_COARSE_LOCATION",
      )
    ) {
      locationButton.setImageTintList(
        ColorStateList.valueOf(
          io.sentry.util.c_2.j(
            2130968969,
            locationButton.getContext(),
          ),
        ),
      )
      locationButton.setImageResource(2131231248)
    } else {
      locationButton.setImageTintList(
        ColorStateList.valueOf(
          io.sentry.util.c_2.j(
            2130968856,
            locationButton.getContext(),
          ),
        ),
      )
      locationButton.setImageResource(2131231248)
    }
  }
}
