package app.map.controls

import actions.IndexedAction
import android.app.Activity
import android.os.RemoteException
import androidx.lifecycle.LifecycleOwner
import bike.cowboy.app.features.map.LockStateHandler
import bike.cowboy.app.features.map.UIStateViewModel as MapUiViewModel
import callbacks.DispatchingCallback
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.libraries.navigation.SupportNavigationFragment
import app.cybenia.LockViewModel
import mapsdk.MapListenerStub
import mapsdk.NavigationMap
import navigation.NavigatorProvider
import observers.LambdaObserver

class NavigationController(
		activity: Activity,
		lifecycleOwner: LifecycleOwner,
		lockViewModel: LockViewModel,
		val map: NavigationMap,
		val navigationView: SupportNavigationFragment,
		val uiViewModel: MapUiViewModel
) {
	var navigating: Boolean = false

	init {
		// Lock updates are tied to the owner's lifecycle and stop with it.
		val onFollowLocks = LambdaObserver(LockStateHandler(this, activity), 5)
		lockViewModel.lockState.observe(lifecycleOwner, onFollowLocks)

		val callback = DispatchingCallback(this, 19, activity, false)

		val delegate = map.delegate

		// A failed registration is rethrown unchecked, which aborts construction.
		try {
			delegate.P(MapListenerStub(callback))
		} catch (e: RemoteException) {
			throw RuntimeRemoteException(e)
		}
	}

	fun startNavigation(activity: Activity) {
		// Starts with perspective 0, so zoom defaults to 18.
		NavigatorProvider.withNavigator(activity, CameraPerspectiveAction(false, null, this))
	}

	fun showRoutes(routes: List<*>?, activity: Activity) {
		NavigatorProvider.withNavigator(activity, IndexedAction(18, routes, this))
	}
}
