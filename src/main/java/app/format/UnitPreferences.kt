package app.format

import androidx.datastore.rxjava3.RxDataStore
import serialization.ProtoSerializer
import bike.cowboy.protobuf.Distance
import bike.cowboy.protobuf.Temperature
import bike.cowboy.protobuf.UnitSystem
import bike.cowboy.protobuf.Weight
import datastore.RxDataStoreDelegate
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.seconds

object UnitPreferences {
    private val defaultUnitSystem = UnitSystem(
        Distance.KILOMETERS,
        Weight.KILOGRAMS,
        Temperature.CELSIUS
    )

    /**
     * Stored under "unit_system". When nothing is saved yet, it falls back to kilometers,
     * kilograms and Celsius.
     */
    val unitSystem: RxDataStore<UnitSystem> by RxDataStoreDelegate<UnitSystem>(
        "unit_system",
        ProtoSerializer(UnitSystem::class.java, defaultUnitSystem, false),
        null,
        { emptyList() },
        Schedulers.io()
    )

    /**
     * Blocks the calling thread until the first stored value is read.
     */
    val unitDistance: Distance
        get() = unitSystem.data().blockingFirst().distance!!

    /**
     * skip(1) drops the current value, so only changes are seen. Changes are then limited to
     * one per second, always ending on the latest, and repeats are dropped.
     */
    fun observeUnitSystem(): Observable<UnitSystem> {
        return unitSystem.data()
            .toObservable()
            .skip(1)
            .throttleLatest(1.seconds.inWholeMilliseconds, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
    }
}
