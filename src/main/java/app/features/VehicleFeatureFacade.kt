/*
 * Implements BatteryStatus and PasskeyApi with constant Rx sources and keeps no state, so no call
 * depends on an earlier one. A caller that chains work after a Single.never read or a never-ending
 * listen stream does not proceed unless it adds its own timeout. Work chained after a
 * Completable.complete command runs at once.
 */
package app.features

import app.asi.Register
import app.bike.facade.BatteryStatus
import app.passkey.PasskeyApi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * The feature interfaces with no bike behind them, used in debug mode beside the stub lock
 * controller and the no-op BLE manager: commands complete at once, updates echo their value,
 * and reads and streams wait, since there is no bike to answer them.
 */
class VehicleFeatureFacade : BatteryStatus, PasskeyApi {
    /**
     * Never emits and never completes, so a subscriber waiting for the first bike state stays
     * subscribed until it disposes.
     */
    override fun listenBikeState(): Observable<out Any> = Observable.never()
    override fun lock(): Completable = Completable.complete()

    override fun listenDfcs(): Observable<*> = Observable.never<Any>()
    override fun listenTripDfcs(): Observable<*> = Observable.never<Any>()
    override fun requestDfcs(state: Int): Completable = Completable.complete()

    /**
     * Echoes the requested brightness: updateLedBrightness(70) emits 70, so a caller reading the
     * reply as the written value sees what it asked for.
     */
    override fun updateLedBrightness(value: Int): Single<*> = Single.just(value)

    /**
     * Single.never rather than an error value, so an update flow that waits for an error code
     * neither succeeds nor fails.
     */
    override fun readUpdateError(): Single<Int> = Single.never()
    override fun resetPcb(): Completable = Completable.complete()
    override fun toggleUpdateState(enable: Boolean): Completable = Completable.complete()

    override fun updateAutoSleepTimer(timeout: Int): Single<*> = Single.just(timeout)

    override fun enableTheftAlert(isTheftAlive: Boolean): Completable = Completable.complete()
    /**
     * Unlike TheftAlarmStub, which answers 1, this status read never answers.
     */
    override fun readTheftAlarmStatus(): Single<Int> = Single.never()
    override fun requestTheftAlarm(): Completable = Completable.complete()

    override fun readMaxSpeed(): Single<*> = Single.never<Any>()
    /**
     * updateMaxSpeed(25) emits 25, but readMaxSpeed never answers, so a read-back after a write
     * waits forever.
     */
    override fun updateMaxSpeed(value: Int): Single<*> = Single.just(value)
    override fun updateDefaultRideMode(rideMode: Int): Completable = Completable.complete()
    override fun updateRideMode(rideMode: Int): Completable = Completable.complete()
    override fun toggleMotor(enable: Boolean): Completable = Completable.complete()

    override fun listenNewTripReady(): Observable<*> = Observable.never<Any>()
    /**
     * requestTripData below completes for any offset, yet this stream never emits, so a trip
     * download receives no chunks.
     */
    override fun listenTripData(): Observable<ByteArray> = Observable.never()
    override fun readTripId(): Single<Int> = Single.never()
    override fun requestTripData(offset: Int): Completable = Completable.complete()

    override fun isPluggedIn(): Observable<*> = Observable.never<Any>()
    override fun readBatteryInfo(): Single<*> = Single.never<Any>()
    override fun readFirmwareVersion(): Single<*> = Single.never<Any>()
    override fun readSerialNumber(): Single<*> = Single.never<Any>()
    override fun readStateOfCharge(): Single<*> = Single.never<Any>()
    /**
     * Observable.empty completes without emitting, so an update progress stream shows no progress
     * but ends successfully, unlike the reads.
     */
    override fun updateBms(data: ByteArray): Observable<*> = Observable.empty<Any>()

    override fun toggleLight(enable: Boolean): Completable = Completable.complete()

    override fun readControllerVersion(): Single<*> = Single.never<Any>()
    /**
     * The value and the registers are ignored; an empty list behaves exactly like a full one.
     */
    override fun updateController(value: Int, registers: List<Register>): Observable<*> =
        Observable.empty<Any>()
    override fun toggleAsi(enable: Boolean): Completable = Completable.complete()

    override fun listenDashboard(): Observable<*> = Observable.never<Any>()
    override fun listenRawDashboard(): Observable<*> = Observable.never<Any>()

    override fun listenAutoUnlockActive(): Observable<Boolean> = Observable.never()
    override fun listenAutoUnlockTimer(): Observable<Int> = Observable.never()
    override fun toggleAutoUnlock(enable: Boolean): Completable = Completable.complete()

    override fun listenCrash(): Observable<*> = Observable.never<Any>()
    override fun readCrash(): Single<*> = Single.never<Any>()
    override fun toggleCrashDetection(bool: Boolean): Completable = Completable.complete()

    override fun updateManualUnlockTimer(timeout: Int): Completable = Completable.complete()

    override fun readWirelessChargerFirmwareVersion(): Single<Int> = Single.never()
    override fun toggleWirelessCharger(enabled: Boolean): Completable = Completable.complete()
    override fun updateWirelessCharger(binaries: ByteArray): Observable<*> = Observable.empty<Any>()

    override fun readCockpitVersion(): Single<String> = Single.never()
    /**
     * Declared as Observable<out Number> but empty, so no Number is ever produced.
     */
    override fun updateCockpit(binaries: ByteArray): Observable<out Number> = Observable.empty()

    override fun updateBrakeLightSensitivity(sensitivity: Int): Completable = Completable.complete()

    override fun toggleSmartLock(enable: Boolean): Completable = Completable.complete()
}
