/*
 * Reads the bike's firmware version over BLE, stores it and shares it with subscribers. Each
 * emission of the StateStreamMapper stream starts a read of the software revision characteristic,
 * which is parsed into a BikeInfo. The version string is then written into the "bike_version"
 * DataStore, and only after that write succeeds is the BikeInfo pushed into bikeInfoSubject.
 * listenBikeInfo reads from that subject, and clear() resets both the store and the subject.
 */
package bike.cowboy.bikecontroller.versions

import androidx.datastore.rxjava3.RxDataStore
import bike.cowboy.protobuf.DeviceInfo
import com.bumptech.glide.RxHelpers
import app.core2.OptionalIdentity
import app.core2.OptionalValueSubject
import datastore.RxDataStoreDelegate
import datastore.updateDataRx
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Optional
import java.util.concurrent.TimeUnit
import logging.Logger2
import semver.Version
import serialization.ProtoSerializer
import bike.state.StateStreamMapper
import app.uart.BleServiceLocator
import app.uart.ResponseMapper

class DeviceInfoManager {
    private val preferences: RxDataStore<DeviceInfo> by RxDataStoreDelegate(
        "bike_version",
        ProtoSerializer(DeviceInfo::class.java, DeviceInfo(), false),
        null,
        { emptyList() },
        Schedulers.io()
    )

    private val deviceInfoService = BleServiceLocator()

    internal val bikeInfoSubject = OptionalValueSubject()

    /**
     * The subscription starts in the constructor, so each instance keeps its own pipeline running.
     */
    init {
        initialize()
    }

    private fun initialize() {
        // Stores the fetched software version, then publishes the bike info
        val connectDisposable = StateStreamMapper().execute()
            .switchMapSingle {
                // switchMapSingle drops an unfinished fetch when the stream emits again. With
                // retry(3) here and retry(2) inside fetchBikeInfo, one emission can cause up to 4
                // × 3 = 12 characteristic reads before the error reaches the logger.
                fetchBikeInfo().retry(3)
            }
            .flatMapSingle { info ->
                preferences.updateDataRx { DeviceInfo(softwareVersion = info.softwareVersion.value) }
                    .doOnSuccess { bikeInfoSubject.setValue(info) }
            }
        RxHelpers.subscribeLoggingErrors(connectDisposable) {
            Logger2.log("Version ${it.softwareVersion}", "Firmware")
        }
    }

    fun clear() {
        // This write is started without being awaited, so the subject below is cleared before the
        // store write completes.
        RxHelpers.subscribeSingleLoggingErrors(preferences.updateDataRx<DeviceInfo> { DeviceInfo(softwareVersion = null) }, null)
        bikeInfoSubject.subject.onNext(Optional.empty<BikeInfo>())
    }

    /**
     * mapOptional drops empty values, so subscribers see only present BikeInfo and nothing after
     * clear().
     */
    @Suppress("UNCHECKED_CAST")
    fun listenBikeInfo(): Observable<BikeInfo> =
        bikeInfoSubject.subject.mapOptional(OptionalIdentity.INSTANCE) as Observable<BikeInfo>

    fun fetchBikeInfo(): Single<BikeInfo>  {

        // Each read gets one second and is retried twice, so there are at most three attempts. A
        // value such as "v4.10.3" loses only its single leading "v" and becomes Version("4.10.3").
        return deviceInfoService.bleClient.value
            .readCharacteristic(
                BleServiceLocator.deviceInfoService,
                BleServiceLocator.softwareRevisionCharacteristic
            )
            .timeout(1, TimeUnit.SECONDS)
            .retry(2)
            .map(ResponseMapper.READ_BYTES)
            .map { text ->
                BikeInfo(
                    Version(
                        (text as String).removePrefix("v")
                    )
                )
            }

    }

}
