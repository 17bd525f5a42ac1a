/*
 * Picks the controller implementation that matches the firmware build a bike reports, and hands it
 * out through the BatteryFactory interface. Device info from DeviceInfoManager is mapped through a
 * fixed table keyed by FirmwareBuilds values, and repeated reports of the same build are
 * collapsed. Subscribers therefore get a new controller only when the reported build changes. The
 * one-shot accessor is built on the stream and takes its first selection.
 */
package app.bike.facade

import bike.cowboy.bikecontroller.versions.BikeControllerV3_0_0
import bike.cowboy.bikecontroller.versions.BikeControllerV3_1_0
import bike.cowboy.bikecontroller.versions.BikeControllerV3_2_0
import bike.cowboy.bikecontroller.versions.BikeControllerV3_3_0
import bike.cowboy.bikecontroller.versions.BikeControllerV4_0_0
import bike.cowboy.bikecontroller.versions.BikeControllerV4_10_0
import bike.cowboy.bikecontroller.versions.BikeControllerV4_10_3
import bike.cowboy.bikecontroller.versions.BikeControllerV4_11_0
import bike.cowboy.bikecontroller.versions.BikeControllerV4_12_3
import bike.cowboy.bikecontroller.versions.BikeControllerV4_16_0
import bike.cowboy.bikecontroller.versions.BikeControllerV4_17_0
import bike.cowboy.bikecontroller.versions.BikeControllerV4_17_1
import bike.cowboy.bikecontroller.versions.BikeControllerV4_20_0
import bike.cowboy.bikecontroller.versions.BikeControllerV4_21_1
import bike.cowboy.bikecontroller.versions.BikeControllerV4_6_5
import bike.cowboy.bikecontroller.versions.BikeControllerV4_7_0
import bike.cowboy.bikecontroller.versions.BikeControllerV4_8_0
import bike.cowboy.bikecontroller.versions.BikeControllerV4_9_0
import bike.cowboy.bikecontroller.versions.DeviceInfoManager
import bike.cowboy.bikecontroller.versions.FirmwareBuilds

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Every controller instance is created once, when the selector is built, so the same build always
 * maps to the same object; distinctUntilChanged depends on this to drop repeated builds.
 */
class BikeControllerSelector(private val deviceInfoManager: DeviceInfoManager) : BatteryFactory {

    // Firmware build -> controller implementation for that build
    private val controllersByVersion = mapOf(
        FirmwareBuilds.v4_21_1 to BikeControllerV4_21_1(),
        FirmwareBuilds.v4_20_0 to BikeControllerV4_20_0(),
        FirmwareBuilds.v4_17_1 to BikeControllerV4_17_1(),
        FirmwareBuilds.v4_17_0 to BikeControllerV4_17_0(),
        FirmwareBuilds.v4_16_0 to BikeControllerV4_16_0(),
        FirmwareBuilds.v4_12_3 to BikeControllerV4_12_3(),
        FirmwareBuilds.v4_11_0 to BikeControllerV4_11_0(),
        FirmwareBuilds.v4_10_3 to BikeControllerV4_10_3(),
        FirmwareBuilds.v4_10_0 to BikeControllerV4_10_0(),
        FirmwareBuilds.v4_9_0 to BikeControllerV4_9_0(),
        FirmwareBuilds.v4_8_0 to BikeControllerV4_8_0(),
        FirmwareBuilds.v4_7_0 to BikeControllerV4_7_0(),
        FirmwareBuilds.v4_6_5 to BikeControllerV4_6_5(),
        FirmwareBuilds.v4_0_0 to BikeControllerV4_0_0(),
        FirmwareBuilds.v3_3_0 to BikeControllerV3_3_0(),
        FirmwareBuilds.v3_2_0 to BikeControllerV3_2_0(),
        FirmwareBuilds.v3_1_0 to BikeControllerV3_1_0(),
        FirmwareBuilds.v3_0_0 to BikeControllerV3_0_0()
    )

    /**
     * Completes with the first controller the stream selects. An error in the stream, such as an
     * unknown build, is passed on. If the stream completes before emitting, firstOrError fails
     * with NoSuchElementException.
     */
    override fun firstController(): Single<out BatteryStatus> =
        observeBikeInfo().firstOrError()

    /**
     * A build that is not in the table makes getValue throw NoSuchElementException, which map
     * turns into onError and which ends the stream. For example, reports of builds v4_20_0,
     * v4_20_0, v4_21_1 emit two controllers, not three.
     */
    override fun observeBikeInfo(): Observable<out BatteryStatus> =
        deviceInfoManager
            .listenBikeInfo()
            .map { info -> controllersByVersion.getValue(info.softwareVersion) }
            .distinctUntilChanged()
}
