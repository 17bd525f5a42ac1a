package app.autounlock2

import android.Manifest
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import app.core2.AppHolder
import app.lifecycle2.AppLifecycle
import android.location.LocationManager
import permissions.hasPermission
import app.places.ActionDispatcher
import bike.cowboy.app.features.auto_unlock.AutoUnlockGeofencingManager
import bike.cowboy.business.models.Bike
import bike.cowboy.business.models.Coordinates
import datastore.isLocationEnabled
import datastore.toOptional
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function4
import java.util.Optional
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.coroutines.tasks.await

/**
 * Rx callbacks used by the auto-unlock and nearby-service streams, selected by [type].
 */
class AutoUnlockMapper(private val type: Int) :
    io.reactivex.rxjava3.functions.Function<Any, Any>,
    Function4<Any, Any, Any, Any, Any> {
    override fun apply(t: Any): Any {
        // type picks the callback. 0 maps a bike to its coordinates, 1 updates the geofence, 2 and
        // any other value test for CREATED or BACKGROUND.
        return when (type) {
            0 -> {
                // BIKE_COORDINATES_MAPPER: Mapping bike to coordinates
                val bike = t as Bike
                // A bike with no position or no coordinates passes null here. An empty Optional
                // downstream leads to removing the geofence only.
                toOptional(bike.position?.coordinates)
            }
            1 -> {
                // UNLOCK_ACTION: Performing the geofence update
                @Suppress("UNCHECKED_CAST")
                val optCoords = t as Optional<Coordinates>
                val coords = optCoords.orElse(null)
                val permissions = arrayListOf(Manifest.permission.ACCESS_FINE_LOCATION)
                // ACCESS_BACKGROUND_LOCATION exists only from API 29, so it is required only
                // there.
                if (Build.VERSION.SDK_INT >= 29) {
                    permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                }
                val hasAll = permissions.all {
                    it.hasPermission()
                }
                // A missing permission and disabled location services both give the same result
                // and leave the geofences untouched.
                if (!hasAll) {
                    Completable.complete().doOnComplete(ActionDispatcher(3))
                } else if (!AppHolder.context.getSystemService(LocationManager::class.java)!!.isLocationEnabled()) {
                    Completable.complete().doOnComplete(ActionDispatcher(3))
                } else {
                    if (coords != null) {
                        // Remove existing geofence and add new one
                        val geofencingClient = UnlockState.geofencingClient
                        // Same id as the geofence built below; the two must stay equal for removal
                        // to reach the registered geofence.
                        val removeTask = geofencingClient.value.removeGeofences(listOf("auto_unlock"))
                        // onErrorComplete keeps a failed removal from failing the stream.
                        val remove = rxCompletable { removeTask.await() }.onErrorComplete()

                        // Latitude must lie in [-90, 90] and longitude in [-180, 180]; the builder
                        // rejects anything else. Enter, exit and dwell (7) with a 5 min loitering
                        // delay and responsiveness, 1 km around the bike, never expiring.
                        val geofence = Geofence.Builder()
                            .setRequestId("auto_unlock")
                            .setTransitionTypes(7)
                            .setCircularRegion(coords.latitude, coords.longitude, 1000.0f)
                            .setExpirationDuration(Geofence.NEVER_EXPIRE)
                            .setNotificationResponsiveness(300000)
                            .setLoiteringDelay(300000)
                            .build()
                        val request = GeofencingRequest.Builder()
                            .setInitialTrigger(7)
                            .addGeofence(geofence)
                            .build()

                        val intent = Intent(
                            AppHolder.context,
                            AutoUnlockGeofencingManager.GeofencingBroadcastReceiver::class.java
                        )
                        // Request code 0 and the same receiver class give the same PendingIntent
                        // on every call; FLAG_UPDATE_CURRENT keeps it and updates it.
                        val broadcast = PendingIntent.getBroadcast(
                            AppHolder.context,
                            0,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_MUTABLE else 0)
                        )
                        val addTask = geofencingClient.value.addGeofences(request, broadcast)
                        // Errors from both tasks and from the combined chain are turned into
                        // completion. A geofence failure therefore never terminates the
                        // flatMapCompletable stream in UnlockState.
                        remove.andThen(rxCompletable { addTask.await() }.onErrorComplete()).onErrorComplete()
                    } else {
                        // No known position: only remove the geofence, using a fresh client
                        val client = LocationServices.getGeofencingClient(AppHolder.context)
                        val removeTask = client.removeGeofences(listOf("auto_unlock"))
                        rxCompletable { removeTask.await() }.onErrorComplete()
                    }
                }
            }
            2 -> {
                // IDLE_STATE_FILTER: true while the app is created or in the background
                val state = t as AppLifecycle
                state == AppLifecycle.CREATED || state == AppLifecycle.BACKGROUND
            }
            else -> {
                val state = t as AppLifecycle
                state == AppLifecycle.CREATED || state == AppLifecycle.BACKGROUND
            }
        }
    }

    // Combines the nearby-service conditions; true only when all of them hold
    override fun apply(t1: Any, t2: Any, t3: Any, t4: Any): Any {
        // A non-Boolean argument throws ClassCastException. && short-circuits, so once a value is
        // false the later ones are not cast.
        return (t1 as Boolean) && (t2 as Boolean) && (t3 as Boolean) && (t4 as Boolean)
    }

    /**
     * Shared instances; each type number matches the branches in apply.
     */
    companion object {
        val BIKE_COORDINATES_MAPPER = AutoUnlockMapper(0)
        val UNLOCK_ACTION = AutoUnlockMapper(1)
        val IDLE_STATE_FILTER = AutoUnlockMapper(2)
        val FOREGROUND_STATE_FILTER = AutoUnlockMapper(3)
    }
}
