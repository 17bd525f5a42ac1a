package app.autounlock2

import Kf.K_2
import Kf.k_2
import Kf.l_2
import Kf.m_2
import Of.c_2
import Of.d_2
import Of.e_2
import Of.f_2
import android.Manifest
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import app.core2.AppHolder
import app.drawing.UiHelpers
import app.lifecycle2.AppLifecycle
import app.permissions.hasPermission
import app.permissions.locationState
import app.places.ActionDispatcher
import bike.cowboy.app.features.auto_unlock.AutoUnlockGeofencingManager
import bike.cowboy.business.models.Bike
import bike.cowboy.business.models.Coordinates
import datastore.isLocationEnabled
import datastore.toOptional
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function4
import java.util.Optional
import com.google.android.gms.common.api.GoogleApi as g_2
import mf.v_2
import com.google.android.gms.common.internal.Preconditions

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
                val context = AppHolder.context
                val hasAll = permissions.all {
                    hasPermission(context, it)
                }
                // A missing permission and disabled location services both give the same result
                // and leave the geofences untouched.
                if (!hasAll) {
                    Completable.f().p(ActionDispatcher(3))
                } else if (!isLocationEnabled(locationState(AppHolder.context))) {
                    Completable.f().p(ActionDispatcher(3))
                } else {
                    if (coords != null) {
                        // Remove existing geofence and add new one
                        val geofencingClient = UnlockState.geofencingClient
                        val removeClient: g_2<*> = geofencingClient.value
                        // Same id as builder.a below; the two must stay equal for removal to reach
                        // the registered geofence.
                        val removeIds = arrayListOf("auto_unlock")
                        val removeCall = v_2.a()
                        removeCall.d = l_2(removeIds)
                        removeCall.b = 2425
                        val removeTask = removeClient.doWrite(removeCall.a())
                        // onErrorComplete keeps a failed removal from failing the stream.
                        val remove = UiHelpers.toCompletable(removeTask).onErrorComplete()
                        val addClient: g_2<*> = geofencingClient.value

                        val builder = c_2()
                        builder.a = "auto_unlock"
                        builder.h = 300000
                        val latitude = coords.latitude
                        val longitude = coords.longitude
                        // Latitude must lie in [-90, 90] and longitude in [-180, 180]; NaN fails
                        // both comparisons.
                        Preconditions.checkArgument(!(latitude < -90.0) && latitude <= 90.0, "Invalid latitude: $latitude")
                        Preconditions.checkArgument(!(longitude < -180.0) && longitude <= 180.0, "Invalid longitude: $longitude")
                        builder.d = 1
                        builder.e = latitude
                        builder.f = longitude
                        builder.g = 1000.0f
                        builder.c = -1L
                        builder.i = 300000
                        builder.b = 7
                        val requestBuilder = e_2()
                        requestBuilder.b = 7
                        // With the values set above, every check here passes; one only throws if
                        // those assignments change. For example, transitionTypes 7 has bit 4 set,
                        // so loiteringDelay must be non-negative, and 300000 is.
                        if (builder.a == null) {
                            throw IllegalArgumentException("Request ID not set.")
                        }
                        val transitionTypes = builder.b
                        if (transitionTypes == 0) {
                            throw IllegalArgumentException("Transitions types not set.")
                        }
                        if ((transitionTypes and 4) != 0 && builder.i < 0) {
                            throw IllegalArgumentException("Non-negative loitering delay needs to be set when transition types include GEOFENCE_TRANSITION_DWELL.")
                        }
                        if (builder.c == Long.MIN_VALUE) {
                            throw IllegalArgumentException("Expiration not set.")
                        }
                        if (builder.d == -1) {
                            throw IllegalArgumentException("Geofence region not set.")
                        }
                        if (builder.h < 0) {
                            throw IllegalArgumentException("Notification responsiveness should be nonnegative.")
                        }
                        val requestId = builder.a
                        val types = builder.b
                        val geofenceLatitude = builder.e
                        val geofenceLongitude = builder.f
                        val radius = builder.g
                        val expiration = builder.c
                        val responsiveness = builder.h
                        val loiteringDelay = builder.i
                        val geofences = arrayListOf<d_2?>(
                            K_2(
                                requestId,
                                types,
                                1.toShort(),
                                geofenceLatitude,
                                geofenceLongitude,
                                radius,
                                expiration,
                                responsiveness,
                                loiteringDelay
                            )
                        )
                        // added gains the single geofence built above, so the non-empty check
                        // after the loop holds.
                        val added = requestBuilder.a
                        if (!geofences.isEmpty()) {
                            for (geofence in geofences) {
                                if (geofence != null) {
                                    Preconditions.checkArgument(geofence is K_2, "Geofence must be created using Geofence.Builder.")
                                    added.add(geofence as K_2)
                                }
                            }
                        }
                        Preconditions.checkArgument(!added.isEmpty(), "No geofence has been added to this request.")
                        // Built first with null in the last slot, then rebuilt with addClient.b
                        // before being sent.
                        val request = f_2(added, requestBuilder.b, requestBuilder.c, null)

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
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                        val taggedRequest = f_2(request.b, request.z0, request.A0, addClient.b)
                        val addCall = v_2.a()
                        addCall.d = k_2(taggedRequest, broadcast)
                        addCall.b = 2424
                        val addTask = addClient.doWrite(addCall.a())
                        // Errors from both tasks and from the combined chain are turned into
                        // completion. A geofence failure therefore never terminates the
                        // flatMapCompletable stream in UnlockState.
                        remove.c(UiHelpers.toCompletable(addTask).onErrorComplete()).onErrorComplete()
                    } else {
                        // No known position: only remove the geofence, using a fresh client
                        val client: g_2<*> = m_2(AppHolder.context)
                        val removeIds = arrayListOf("auto_unlock")
                        val removeCall = v_2.a()
                        removeCall.d = l_2(removeIds)
                        removeCall.b = 2425
                        val removeTask = client.doWrite(removeCall.a())
                        UiHelpers.toCompletable(removeTask).onErrorComplete()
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
