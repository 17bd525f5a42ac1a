/*
 * An RxJava Function whose kind, set by its constructor, picks one mapping per call of apply: kind
 * 9 turns bike info into a RequestBike, 18 posts that RequestBike's trip data, 25 answers a Modbus
 * error, 26 turns received data into enabling notifications on a characteristic, and any other
 * kind turns a Bike into a cockpit version update. Every kind reads its inputs from first or
 * second, so both must be set before apply runs.
 */
package io.sentry

import android.bluetooth.BluetoothGattCharacteristic

import bike.cowboy.api.requests.BikeUpdateRequest
import bike.cowboy.api.requests.RequestBike
import bike.cowboy.bikecontroller.versions.BikeInfo
import bike.cowboy.business.models.Bike

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import app.api.services.BikeApi
import app.ble.gatt.BikeBleClient
import app.ble.gatt.CharacteristicReader as RetryPolicy
import app.cockpit.version.CockpitUpdateAction
import app.integrations.User
import app.modbus.ModbusRequest
import app.di.RequestBodies
import app.di.RetryTransformer2
import app.trips3.TripSyncRepository
import app.uart.UartManager
import datastore.ensurePrefix

/**
 * Behaviour depends on kind, which each constructor fixes; first and second hold different types
 * per kind, and apply casts them to the types its kind stores, so a kind built with other types
 * fails with a ClassCastException.
 */
class p1_2 : Function<Any, Any> {

    @JvmField
    val kind: Int

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    /**
     * Here kind is the first argument, and the second argument goes to second, the third to first.
     */
    constructor(firstIn: Int, secondIn: Any?, firstIn2: Any?) {
        kind = firstIn
        second = secondIn
        first = firstIn2
    }

    /**
     * Sets only kind; first and second stay null until assigned through their public fields.
     */
    constructor(index: Int, i: Boolean) {
        kind = index
    }

    /**
     * Here kind is the second argument.
     */
    constructor(firstIn: Any?, firstIn2: Int, secondIn: Any?, secondIn2: Boolean) {
        kind = firstIn2
        first = firstIn
        second = secondIn
    }

    override fun apply(t: Any): Any {
        return when (kind) {
            9 -> {
                val info = t as BikeInfo
                // Throws if the user has no bike.
                val version = info.softwareVersion.value.ensurePrefix("v")
                // The MAC address comes from the user held in second, not from the bike info.
                val macAddress = (second as User).bike!!.macAddress

                RequestBike(version, macAddress)
            }
            18 -> {
                val bike = t as RequestBike
                val tripData = second as ByteArray

                val api = (first as TripSyncRepository).repositoryLazy.value

                // The trip bytes are sent as an octet body, and RetryTransformer2 is applied to
                // the post.
                api.postTrip(bike, RequestBodies.createOctetBody(tripData))
                    .compose(RetryTransformer2())
            }
            25 -> {
                val throwable = t as Throwable
                val executor = first as UartManager
                val request = second as ModbusRequest

                // Only a TimeoutException with retryCount of at least 1 is resent. With retryCount
                // 2, the request can be sent up to three times, each attempt timing out after one
                // second. Any other error passes on unchanged.
                if (request.retryCount < 1 || throwable !is TimeoutException) {
                    Single.error<Any>(throwable)
                } else executor.sendRequest(request)
                    .timeout(
                        1L,
                        TimeUnit.SECONDS
                    ).retry(request.retryCount.toLong())
            }
            26 -> {
                t as no.nordicsemi.android.ble.data.Data
                val client = first as BikeBleClient
                val characteristic = second as BluetoothGattCharacteristic
                val request = client.enableNotificationsRequest(characteristic)
                // k_2.E enqueues the request once subscribed, and retryWhen hands its failures to
                // RetryPolicy, which is built with the client.
                val completable: Completable = k_2.E(request)
                    .retryWhen(RetryPolicy(client, 0) as Function<io.reactivex.rxjava3.core.Flowable<Throwable>, org.reactivestreams.Publisher<*>>)
                completable
            }
            else -> {
                // Kind 29: reports the installed cockpit version in second for the bike.
                val bike = t as Bike
                val value: BikeApi = (first as CockpitUpdateAction).releaseApi
                val id = bike.id
                val cockpitVersion = second as String

                value.updateBike(id, BikeUpdateRequest(cockpitVersion = cockpitVersion))
            }
        }
    }
}
