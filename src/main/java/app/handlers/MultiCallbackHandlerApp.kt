package app.handlers

import account.UserRepository
import app.apicallbacks.ListenerNotifier
import app.trips3.TripDataFlowChecker
import app.trips3.TripStepFunctions
import app.appstate.UpdateFlags
import app.evveren.BikeStateMappers
import app.evveren.BikeStateRepository
import app.bikeupdate.BikeEditor
import app.chart.TripChart
import app.chartdata.ChartPoint
import app.connection.ConnectionType
import app.connectionstate.ConnectionMonitor
import app.core2.AppHolder
import app.dfu.DfuEventHandler
import app.dfu.DfuService
import app.dfucreate.DfuEmitter
import app.dfuevents.DfuProgressHandler
import app.dfutask.FirmwareFlashTask
import app.firmware.FirmwareUpdater
import app.formatting.ValueFormatter
import app.listeners.MessageListener
import app.modbus.ModbusRequest
import app.settings.BikeSettingUpdate
import app.storage.BikeStoreTask
import app.streams.ConnectionStateMapper
import app.userstate.StateMappers
import app.userstate.UserStateSource
import app.userstate.UserToState
import app.users.UserAccount
import wearable.MessageEventParcel
import bike.cowboy.api.requests.BikeUpdateRequest
import bike.cowboy.app.features.bike.BikeRenderer
import bike.cowboy.bike.exceptions.ModbusTimeoutException
import bike.cowboy.bikecontroller.versions.DeviceInfoManager
import bike.cowboy.business.models.Bike
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiPredicate
import io.reactivex.rxjava3.functions.Function
import io.sentry.p1_2
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * One object serving several callback interfaces. kind picks the branch in apply, and
 * target holds what each callback works on. Every callback casts target, so calling one that does
 * not match the constructor's target throws ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
class MultiCallbackHandler : Function<Any, Any>, BiPredicate<Any, Any>, ListenerNotifier,
    OnChartValueSelectedListener {

    // Selects which callback behaviour this instance provides.
    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * kind 13 pairs the selector with test().
     */
    constructor(selector: (BikeRenderer) -> Any?) {
        kind = 13
        target = selector
    }

    /**
     * Dispatches on kind. Any kind not listed falls to the last branch, which expects a File.
     */
    override fun apply(o: Any): Any {
        val target = this.target
        return when (kind) {
            0 -> {
                val user = o as UserAccount
                val loader = target as BikeInfoLoader
                (loader.deviceInfoManager.value as DeviceInfoManager).listenBikeInfo().S()
                    .map(p1_2(loader, 9, user, false))
            }
            1 -> {
                (target as BikeStateRepository).source.observe().S().map(BikeStateMappers.STATE)
            }
            3 -> Completable.error(target as Throwable)
            4 -> {
                val connectionType = o as ConnectionType
                val userMapper = UserToState.INSTANCE
                val source = target as UserStateSource
                val observable: Observable<*>
                // With no connection, this emits the user's offline state once. Otherwise the
                // online state comes first, then one mapped state per distinct connection change.
                if (connectionType == ConnectionType.NONE) {
                    UserStateSource.Query()
                    val single = UserRepository.firstState().map(userMapper)
                    observable = single.map(StateMappers.OFFLINE).toObservable()
                } else {
                    val changes = ConnectionMonitor.state.V().distinctUntilChanged()
                    val mapped = changes.a0(ConnectionStateMapper(source, 2))
                    UserStateSource.Query()
                    val single = UserRepository.firstState().map(userMapper)
                    val initial = single.map(StateMappers.ONLINE)
                    observable = mapped.startWith(initial.toObservable())
                }
                observable
            }
            // When false, emits -1 without querying the trip data offset.
            9 -> if (o as Boolean) {
                (target as TripDataFlowChecker).configLazy.value.getTripDataOffset()
                    .map(TripStepFunctions.TRIP_DATA_OFFSET_EXTRACTOR)
            } else {
                Single.just(-1)
            }
            17 -> {
                val bike = o as Bike
                val updatedBike = (target as BikeEditor).invoke(bike) as Bike
                Single.fromCallable(BikeStoreTask(updatedBike, 2)).A()
            }
            // Timeouts become ModbusTimeoutException carrying the request's operation. Other
            // errors pass through unchanged.
            20 -> {
                val error = o as Throwable
                Single.error<Any>(
                    if (error is TimeoutException) ModbusTimeoutException((target as ModbusRequest).registerAddress) else error
                )
            }
            // On failure the update state is switched off and restored before the original error
            // is re-emitted.
            22 -> {
                val error = o as Throwable
                val updater = target as FirmwareUpdater
                updater.bikeController().toggleUpdateState(false).c(FirmwareUpdater.restoreState(updater))
                    .c(Completable.error(error))
            }
            23 -> {
                val bike = o as Bike
                val update = target as BikeSettingUpdate
                // Only the last field of the update request is set; the rest stay null.
                update.api.value.updateBike(bike.id, BikeUpdateRequest(null, null, null, null, null, update.value))
            }
            else -> {
                val file = o as File
                // The updating flag is set before the flash stream is subscribed.
                val completable = UpdateFlags.setUpdating(true)
                val dfuService = AppHolder.get().container.rootScope.get(null, null, DfuService::class) as DfuService
                val macAddress = (target as FirmwareFlashTask).macAddress
                val dfuHelper = dfuService.dfuHelper
                val address = macAddress.value
                val observable = Observable.create(DfuEmitter(2, dfuHelper, file, address))
                val observable1 = observable.G(DfuEventHandler(dfuService, 0)).I(DfuProgressHandler(dfuService, 3))
                    .doOnError(DfuEventHandler(dfuService, 1))
                completable.d(observable1.a1(500L, TimeUnit.MILLISECONDS, true))
            }
        }
    }

    override fun notifyListener(listener: Any) {
        (listener as MessageListener).onMessageReceived(target as MessageEventParcel)
    }

    /**
     * Returns false when the selector yields null for the first renderer; otherwise compares the
     * two renderers for equality.
     */
    override fun test(t1: Any, t2: Any): Boolean {
        val renderer = t1 as BikeRenderer
        val other = t2 as BikeRenderer
        return if ((target as (BikeRenderer) -> Any?).invoke(renderer) == null) false else other == renderer
    }

    override fun onNothingSelected() {
        val callback = (target as TripChart).onNothingSelectedCallback
        callback?.invoke()
    }

    override fun onValueSelected(entry: Entry, highlight: Highlight) {
        // The entry's x is used as the point index. Negative or past-the-end indexes are ignored.
        val index = entry.x.toInt()
        if (index >= 0) {
            val chart = target as TripChart
            if (index <= chart.data().points.lastIndex) {
                val formatter = chart.highlightFormatter
                val noValue: String? = null
                val label = formatter.invoke(highlight) as String
                val point = chart.data().points[index] as ChartPoint
                val value = chart.data().values[index] as Int?
                val callback = chart.onValueSelectedCallback
                callback?.invoke(
                    label, point, 0.0f,
                    if (value != null) ValueFormatter.format(value.toInt(), true, true, false, 24) else noValue
                )
                return
            }
        }
    }

}
