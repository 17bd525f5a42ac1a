/*
 * Wires a map into navigation. At construction it observes the lock state to drive camera
 * following and installs a follow-my-location callback on the map. Later calls hand work to the
 * navigator once it is ready, either to start location following with the default zoom or to show
 * routes. Map padding is adjusted directly.
 */
package app.map.controls

import actions.IndexedAction
import android.app.Activity
import android.os.RemoteException
import androidx.lifecycle.LifecycleOwner
import bike.cowboy.app.features.map.CameraFollowObserver as LockStateHandler
import bike.cowboy.app.features.map.UIStateViewModel as MapUiViewModel
import callbacks.DispatchingCallback
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.libraries.navigation.SupportNavigationFragment
import app.cybenia.LockViewModel
import com.google.android.gms.maps.setOnFollowMyLocationCallback
import com.google.android.gms.maps.GoogleMap
import app.navigation.NavigationManager as NavigatorProvider
import observers.LambdaObserver

class NavigationController(
		activity: Activity,
		lifecycleOwner: LifecycleOwner,
		lockViewModel: LockViewModel,
		val map: GoogleMap,
		val navigationView: SupportNavigationFragment,
		val uiViewModel: MapUiViewModel
) {
	var navigating: Boolean = false

	init {
		val onFollowLocks = LambdaObserver(LockStateHandler(this, activity), 5)
		lockViewModel.lockState.observe(lifecycleOwner, onFollowLocks)

		val callback = DispatchingCallback(this, 19, activity, false)

		val delegate = map

		try {
			// A remote failure from the map service is rethrown unchecked, so construction fails
			// rather than going on without the callback.
			delegate.setOnFollowMyLocationCallback(callback)
		} catch (e: RemoteException) {
			throw RuntimeRemoteException(e)
		}
	}

	fun startNavigation(activity: Activity) {
		// Not animated and no zoom, so following starts in perspective 0 at zoom 18.
		NavigatorProvider.whenNavigatorReady(activity, CameraPerspectiveAction(false, null, this))
	}

	/**
	 * Sets the map padding, given as [left, top, right, bottom]; a list of another size leaves it.
	 */
	fun setPadding(padding: List<Int>, activity: Activity) {
		if (padding.size == 4) {
			map.setPadding(padding[0], padding[1], padding[2], padding[3])
		}
	}

	fun showRoutes(routes: List<Int>?, activity: Activity) {
		NavigatorProvider.whenNavigatorReady(activity, IndexedAction(18, routes, this))
	}
}
