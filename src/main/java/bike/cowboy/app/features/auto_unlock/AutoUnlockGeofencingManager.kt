/*
 * Keeps one geofence, named auto_unlock, around the selected bike's position and turns its
 * transitions into a boolean state that drives AutoUnlock.update(). The object's init subscribes
 * to bike updates; each distinct position re-registers the geofence, and a missing position
 * removes it. GeofencingBroadcastReceiver, reached through the registered PendingIntent, feeds
 * transitions into geofenceState, which init seeds with true.
 */
package bike.cowboy.app.features.auto_unlock

import android.Manifest
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import bike.cowboy.business.models.Coordinates
import bike.sync.BikeStreams as SelectedBike
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingEvent
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import app.core2.AppHolder.context as appContext
import logging.Logger2.error as logError
import db.toCompletable
import app.tasks2.isPermissionGranted as hasPermission
import app.tasks2.isLocationEnabled
import datastore.isTrue
import datastore.isTrue as orFalse
import com.bumptech.glide.I as subscribeOnNext
import com.bumptech.glide.H as subscribeSafely
import datastore.toOptional
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.autounlock.AutoUnlock
import unlock.UnlockAction

object AutoUnlockGeofencingManager {

    /**
     * True when inside or dwelling, after a geofencing error, and at startup; false only after an
     * exit.
     */
    private val geofenceState = BehaviorSubject.create<Boolean>()

    private val geofencingClient by lazy { LocationServices.getGeofencingClient(appContext) }


    init {
        // Wrapping the coordinates in an Optional lets a missing position flow through map, which
        // cannot emit null in RxJava 3, so the removal branch can react to it.
        SelectedBike.observeBikes()
            .map { bike -> bike.position?.coordinates.toOptional() }
            .distinctUntilChanged()
            .flatMapCompletable { optionalCoordinates ->
                val coordinates: Coordinates? = optionalCoordinates.orElse(null)

                val context = appContext
                // Fine location is always required, plus background location from Android 10,
                // where background geofencing needs it; a missing grant or disabled location
                // services leaves the geofence untouched.
                val hasAllPermissions = mutableListOf(Manifest.permission.ACCESS_FINE_LOCATION)
                    .apply {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                        }
                    }
                    .all {
                        context.hasPermission(it)
                    }

                if (!hasAllPermissions || !appContext.isLocationEnabled().orFalse()) {
                    return@flatMapCompletable Completable.complete().doOnComplete(UnlockAction(0))
                }

                // With no position the geofence is removed; as with the calls below, a failure is
                // converted to completion so it cannot end the bike subscription.
                if (coordinates == null) {
                    return@flatMapCompletable LocationServices.getGeofencingClient(appContext)
                        .removeGeofences(listOf("auto_unlock"))
                        .toCompletable()
                        .onErrorComplete()
                }

                // Removal runs before the add (joined with andThen below), so a moved bike
                // replaces the old circle.
                val removeCompletable = geofencingClient.removeGeofences(listOf("auto_unlock"))
                    .toCompletable()
                    .onErrorComplete()

                // A 1000 m circle that never expires; the initial triggers report the current
                // state at once, dwell fires after 300000 ms (5 minutes) inside, and the
                // responsiveness setting lets events arrive up to 5 minutes late.
                val addCompletable = geofencingClient.addGeofences(
                    GeofencingRequest.Builder()
                        .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER or GeofencingRequest.INITIAL_TRIGGER_EXIT or GeofencingRequest.INITIAL_TRIGGER_DWELL)
                        .addGeofences(
                            listOf(
                                Geofence.Builder()
                                    .setRequestId("auto_unlock")
                                    .setNotificationResponsiveness(300000) // 5 mins.
                                    .setCircularRegion(
                                        coordinates.latitude,
                                        coordinates.longitude,
                                        1000f
                                    )
                                    .setExpirationDuration(Geofence.NEVER_EXPIRE)
                                    .setLoiteringDelay(300000) // 5 mins.
                                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT or Geofence.GEOFENCE_TRANSITION_DWELL)
                                    .build()
                            )
                        )
                        .build(),
                    PendingIntent.getBroadcast(
                        appContext,
                        0,
                        Intent(appContext, GeofencingBroadcastReceiver::class.java),
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            // From Android 12 a mutability flag is mandatory, and the intent must
                            // be mutable for Play services to add the event data.
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                        } else {
                            PendingIntent.FLAG_UPDATE_CURRENT
                        }
                    )
                ).toCompletable()
                    .onErrorComplete()

                removeCompletable.andThen(addCompletable).onErrorComplete()
            }
            .subscribeSafely(null)

        // Only changes reach AutoUnlock, so an ENTER followed by a DWELL, both true, triggers a
        // single update.
        geofenceState
            .distinctUntilChanged()
            .subscribeOnNext { AutoUnlock.update() }

        // Emitted after subscribing so AutoUnlock updates once at startup, before any geofence
        // event.
        geofenceState.onNext(true)
    }

    class GeofencingBroadcastReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val geofencingEvent = GeofencingEvent.fromIntent(
                intent
            )

            geofencingEvent ?: return

            // An error falls back to the inside state and logs the status code.
            if (geofencingEvent.hasError().isTrue()) {
                geofenceState.onNext(true)
                logError(
                    "Geofencing error" + GeofenceStatusCodes.getStatusCodeString(geofencingEvent.errorCode),
                    "Auto unlock"
                )
                return
            }
            val transition = geofencingEvent.geofenceTransition
            // Any other transition value leaves the state unchanged.
            when (transition) {
                Geofence.GEOFENCE_TRANSITION_ENTER -> geofenceState.onNext(true)
                Geofence.GEOFENCE_TRANSITION_EXIT -> geofenceState.onNext(false)
                Geofence.GEOFENCE_TRANSITION_DWELL -> geofenceState.onNext(true)
            }
        }
    }
}
