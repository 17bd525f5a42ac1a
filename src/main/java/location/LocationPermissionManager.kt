/*
 * Requests location permission through an activity result launcher and, once it is granted, checks
 * the device location settings. Callers queue a callback with addCallback.
 * dispatchPermissionResult then either launches a request for both fine and coarse location or, if
 * the permission is already held, tells every queued callback whether fine location is granted.
 * The launcher is registered when the activity reaches onCreate. In onDestroy it is unregistered
 * and the queue is cleared. The activity and lifecycle owner are held only through weak
 * references, read with requireReferent.
 */
package location

import android.Manifest
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.bike.ui.EventConsumer
import app.drawing.AppUtils
import livedata.LiveDataObservers as LiveDataObserver
import app.beldeno.OwnerWeakRefProvider
import app.tasks2.isPermissionGranted
import app.ui.ActionDispatcher
import bike.cowboy.coreui.State
import com.bumptech.glide.RxHelpers
import com.google.android.gms.location.LocationServices
import datastore.requireReferent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import app.state.StateObserver
import permissions.MultiplePermissionContract
import permissions.BluetoothPermissions as PermissionChecker
import app.drawing.AppUtils.toSingle

class LocationPermissionManager(_activity: ComponentActivity, _lifecycleOwner: LifecycleOwner, locationToggleViewModel: LocationToggleViewModel) {
    /**
     * lateinit: reading this before the onCreate observer has run throws
     * UninitializedPropertyAccessException, so dispatchPermissionResult must not run earlier.
     */
    internal lateinit var locationPermissionRequest: ActivityResultLauncher<Array<String>>
    private val toggleViewModel: LocationToggleViewModel = locationToggleViewModel
    private val settings: Lazy<LocationSettings> = lazy { LocationSettings() }
    private val activityRef: Lazy<WeakReference<ComponentActivity>> = lazy { WeakReference(_activity) }
    private val lifecycleOwnerRef: Lazy<WeakReference<LifecycleOwner>> = lazy(OwnerWeakRefProvider(_lifecycleOwner, 1))
    /**
     * Decides which permission counts as already held in dispatchPermissionResult. addCallback
     * always sets it back to true.
     */
    var useFineLocation : Boolean = true
    /**
     * A copy-on-write list lets a callback remove itself while dispatchPermissionResult iterates
     * the queue, because forEach walks a snapshot and so does not throw
     * ConcurrentModificationException.
     */
    internal val pendingCallbacks: CopyOnWriteArrayList<LockBackend> = CopyOnWriteArrayList()

    init {
        // This destroy observer clears the queue before unregistering, so no queued callback
        // outlives the activity.
        requireReferent (activityRef.value).lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                pendingCallbacks.clear()
                locationPermissionRequest.unregister()
            }
        })
        requireReferent (activityRef.value).lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // The fixed key "locationPermission" identifies this launcher in the registry.
                // Results are delivered to an ActionDispatcher bound to this manager.
                locationPermissionRequest = requireReferent(activityRef.value).activityResultRegistry.register("locationPermission", MultiplePermissionContract(), ActionDispatcher(this@LocationPermissionManager, 3))
            }
        })
    }

    /**
     * Reports each Boolean location state from the view model to onResult. It also asks the Play
     * services settings client whether the current settings meet the single-update request. Each
     * call adds one more LiveData observer for the owner's lifetime.
     */
    fun checkLocationSettings2(onResult: ((Boolean) -> Unit)?) {
        val liveData = toggleViewModel.locationToggle
        var lifecycleOwner = requireReferent(lifecycleOwnerRef.value)
        val observers = arrayOf<StateObserver>()
        // A Fragment observes through its view lifecycle, so the observer is dropped when the view
        // is destroyed rather than when the fragment is.
        if (lifecycleOwner is Fragment) {
            lifecycleOwner = lifecycleOwner.viewLifecycleOwner
        }
        LiveDataObserver.observe(liveData, lifecycleOwner) { state: State<*> ->
            for (observer in observers) {
                observer.onState(state)
            }
            // States without data yield null and are skipped, so onResult sees only actual Boolean
            // values.
            state.tryGetData()?.let { result ->
                onResult?.invoke(result as Boolean)
            }
        }
        val locationSettings = settings.value
        requireReferent(activityRef.value).let { activity ->
            val client = LocationServices.getSettingsClient(activity)
            val task = client.checkLocationSettings(locationSettings.locationRequestSettings)
            // The settings check runs on the io scheduler and is observed on the main thread.
            // doOnError hands failures to EventConsumer with the activity.
            RxHelpers.subscribeSingleLoggingErrors(task.toSingle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(EventConsumer(activity, 13)),
                null)
        }
    }

    fun addCallback(callback: () -> Unit) {
        useFineLocation = true
        pendingCallbacks.add(PendingPermissionCallback(this, callback))
        // Dispatches at once, so if the permission is already held, the new callback and any
        // earlier ones run synchronously inside this call.
        dispatchPermissionResult()
    }

    fun dispatchPermissionResult() {
        val permission = if (useFineLocation) Manifest.permission.ACCESS_FINE_LOCATION else Manifest.permission.ACCESS_COARSE_LOCATION
        if (!PermissionChecker.hasPermission(permission)) {
            // Both permissions are always requested, even when only one is checked, so the user
            // may grant coarse only. Queued callbacks wait for the result delivered through the
            // registered launcher.
            locationPermissionRequest.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
        } else {
            pendingCallbacks.forEach { c ->
                requireReferent(activityRef.value).let {
                    // Fine location decides the outcome even when coarse was the one checked. For
                    // example, with useFineLocation false and only coarse held, no request is
                    // launched, but each callback gets onDenied.
                    if (it.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        c.onGranted()
                    } else {
                        c.onDenied()
                    }
                }
            }
        }
    }
}
