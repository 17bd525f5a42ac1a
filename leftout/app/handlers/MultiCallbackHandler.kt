/*
 * Bundles many unrelated callbacks into one class: the integer kind picks what apply and toString
 * do, and target holds the single object that each callback acts on. Each constructor fixes both.
 * Examples are a CountDownLatch for kind 12 that task success, failure and cancel all release, a
 * Continuation that Retrofit responses resume, or an EnumMap of consent origins for kind 5.
 * Methods cast target to the type they need, so an instance only works for the callbacks that
 * match how it was built. Consent origins round-trip as text: toString writes them and parse
 * rebuilds an instance from that text.
 */
package app.handlers

import account.UserRepository
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.accessibility.ViewCommand
import app.apicallbacks.ListenerNotifier
import app.apicallbacks.ResultCallback
import app.apierrors.ApiExceptions
import app.apiresult.ApiResult
import app.appstate.ReviewGate
import app.appstate.ReviewMappers
import app.appstate.UpdateFlags
import app.evveren.BikeStateMappers
import app.evveren.BikeStateRepository
import app.bikeupdate.BikeEditor
import app.chart.TripChart
import app.chartdata.ChartPoint
import app.configs.ConfigDefaults
import app.configs.ConfigSnapshot
import app.configs.ConfigSource
import app.connection.ConnectionType
import app.connectionstate.ConnectionMonitor
import app.core2.AppHolder
import app.dfu.DfuEventHandler
import app.dfu.DfuService
import app.dfucreate.DfuEmitter
import app.dfuevents.DfuProgressHandler
import app.dfutask.FirmwareFlashTask
import app.encoders.EncoderSettings
import app.encoders.JsonEncoderContext
import app.encoding.ValueEncoder
import app.firmware.FirmwareUpdater
import app.formatting.ValueFormatter
import app.injection.ClientProvider
import app.injection.ComponentConfig
import app.injection.ConfigProvider
import app.injection.ContextProvider
import app.injection.ManagerProvider
import app.injection.ServiceProvider
import app.injection.StoreProvider
import app.injectionutil.Providers
import app.listeners.MessageListener
import app.measurement.ConsentOrigin
import app.measurement.ConsentType
import app.measurement.MeasurementContext
import app.measurement.MeasurementHook
import app.measurement.UploadCallback
import app.measurement.UploadScheduler
import app.metadata.ArgumentVisitor
import app.metadata.ArrayArgumentVisitor
import app.metadata.constant.ClassLiteral
import app.metadata.header.DataArrayCollector
import app.metadata.header.HeaderReader
import app.metadata.header.StringArrayCollector
import app.metadata.name.ClassIdentifier
import app.metadata.name.SymbolName
import app.modbus.ModbusRequest
import app.pager.PageAccessibilityProvider
import app.review.ReviewClient
import app.review.ReviewResultReceiver
import app.review.ReviewToken
import app.rxhelpers.CompletionFilter
import app.settings.BikeSettingUpdate
import app.storage.BikeStoreTask
import app.streams.ConnectionStateMapper
import app.tasks.CancelListener
import app.tasks.FailureListener
import app.tasks.SuccessListener
import app.tasks.TaskHandle
import app.tasks.TaskSource
import app.taskutil.TaskResults
import app.userstate.StateMappers
import app.userstate.UserStateSource
import app.userstate.UserToState
import app.users.UserAccount
import wearable.MessageEventParcel
import app.wearable.MessageResult
import bike.cowboy.api.requests.BikeUpdateRequest
import bike.cowboy.app.features.bike.BikeRenderer
import bike.cowboy.bike.exceptions.ModbusTimeoutException
import bike.cowboy.bikecontroller.versions.DeviceInfoManager
import bike.cowboy.business.models.Bike
import com.bumptech.glide.g_2
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiPredicate
import io.reactivex.rxjava3.functions.Function
import io.sentry.p1_2
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response
import java.io.File
import java.io.IOException
import java.io.StringWriter
import java.util.EnumMap
import java.util.Objects
import java.util.Optional
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Every callback casts target or its arguments without checking, so calling a callback whose
 * expected type differs from what the constructor stored throws ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
class MultiCallbackHandler : Function<Any, Any>, MeasurementHook, UploadCallback, ArgumentVisitor, FailureListener,
    SuccessListener, CancelListener, BiPredicate<Any, Any>, ListenerNotifier, ResultCallback, ValueEncoder,
    OnApplyWindowInsetsListener, OnChartValueSelectedListener, Callback<Any>, Converter<ResponseBody, Optional<Any>>,
    ViewCommand {

    // Selects which callback behaviour this instance provides.
    @JvmField
    val kind: Int

    /**
     * Its runtime type depends on the constructor used, for example a CountDownLatch for kind 12,
     * a selector function for kind 13 or an EnumMap of consent origins for kind 5.
     */
    @JvmField
    val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * The selector is read only by test, which uses it to decide whether two renderers match.
     */
    constructor(selector: (BikeRenderer) -> Any?) {
        kind = 13
        target = selector
    }

    /**
     * Each provider takes the ones built before it, so this order is required; only the cached
     * manager provider is kept as target.
     */
    constructor(config: ComponentConfig) {
        kind = 2
        val configProvider = ConfigProvider(config)
        val store = Providers.cached(StoreProvider(configProvider))
        val client = Providers.cached(ClientProvider(configProvider, store))
        val context = Providers.cached(ContextProvider(configProvider))
        val service = Providers.cached(ServiceProvider(client, context, configProvider))
        target = Providers.cached(ManagerProvider(service))
    }

    /**
     * The url is not stored; later upload results reach the scheduler through onUploadResult.
     */
    constructor(scheduler: UploadScheduler, url: String) {
        kind = 7
        target = scheduler
    }

    /**
     * Kind 12 gets a latch with count 1, which onSuccess, onFailure and onCanceled each count
     * down; any other kind gets an empty consent-origin map, which is also what parse falls back
     * to with kind 5.
     */
    constructor(kind: Int) {
        this.kind = kind
        target = when (kind) {
            12 -> CountDownLatch(1)
            else -> EnumMap<ConsentType, ConsentOrigin>(ConsentType::class.java)
        }
    }

    /**
     * Copies the entries into a new map, so later changes to the caller's map do not reach this
     * instance.
     */
    constructor(origins: EnumMap<ConsentType, ConsentOrigin>) {
        kind = 5
        val copy = EnumMap<ConsentType, ConsentOrigin>(ConsentType::class.java)
        copy.putAll(origins)
        target = copy
    }

    /**
     * A failed task releases the latch the same way success and cancel do, so a waiter wakes
     * whatever the outcome.
     */
    override fun onFailure(e: Exception) {
        (target as CountDownLatch).countDown()
    }

    /**
     * A transport failure resumes the suspended coroutine by throwing t at its suspension point.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        (target as Continuation<Any?>).resumeWithException(t)
    }

    /**
     * Only status, error and body are forwarded, with a fixed true flag; url and headers are
     * dropped.
     */
    override fun onUploadResult(url: String, status: Int, error: IOException?, body: ByteArray?, headers: Map<*, *>?) {
        (target as UploadScheduler).handleUploadResult(true, status, error, body)
    }

    /**
     * Each branch casts o to the type it expects; any kind without its own branch falls through to
     * the final firmware-flash branch, which casts o to File.
     */
    override fun apply(o: Any): Any {
        val target = this.target
        return when (kind) {
            // Listens for bike info from the loader's device info manager and maps each item with
            // a p1_2 built from the loader, the user and false.
            0 -> {
                val user = o as UserAccount
                val loader = target as BikeInfoLoader
                (loader.deviceInfoManager.value as DeviceInfoManager).listenBikeInfo().S()
                    .map(p1_2(loader, 9, user, false))
            }
            1 -> {
                (target as BikeStateRepository).source.observe().S().map(BikeStateMappers.STATE)
            }
            // Ignores o and returns a Completable that fails with the stored throwable.
            3 -> Completable.error(target as Throwable)
            // With no connection, emits one offline state built from the current user; otherwise
            // emits an online state for the user first, then states derived from each connection
            // change.
            4 -> {
                val connectionType = o as ConnectionType
                val userMapper = UserToState.INSTANCE
                val source = target as UserStateSource
                val observable: Observable<*>
                if (connectionType == ConnectionType.NONE) {
                    UserStateSource.Query()
                    val single = UserRepository.userStream().S().map(userMapper)
                    observable = single.map(StateMappers.OFFLINE).toObservable()
                } else {
                    // distinctUntilChanged drops repeated connection states, so the mapper runs
                    // only when the state really changes.
                    val changes = ConnectionMonitor.state.V().distinctUntilChanged()
                    val mapped = changes.a0(ConnectionStateMapper(source, 2))
                    UserStateSource.Query()
                    val single = UserRepository.userStream().S().map(userMapper)
                    val initial = single.map(StateMappers.ONLINE)
                    // startWith places the online user state before any state derived from a
                    // connection change.
                    observable = mapped.startWith(initial.toObservable())
                }
                observable
            }
            // When o is true, asks the review API for a status; when false, returns -1 without
            // calling the API.
            9 -> if (o as Boolean) {
                (target as ReviewGate).api.value.getReviewStatus().map(ReviewMappers.STATUS)
            } else {
                Single.just(-1)
            }
            // A no-op token gives an already completed task; otherwise the review dialog is
            // launched through the wrapper activity and the task completes when the result
            // receiver reports back.
            10 -> {
                val reviewToken = o as ReviewToken
                val activity = target as FragmentActivity
                val applicationContext = activity.applicationContext
                // Falls back to the activity itself when applicationContext is null.
                val context = applicationContext ?: activity
                ReviewClient(context)
                // The receiver posts its result through this main-looper handler, so taskSource is
                // completed on the main thread.
                val handler = Handler(Looper.getMainLooper())
                val task: TaskHandle
                if (reviewToken.isNoOp()) {
                    task = TaskResults.completed(null)
                } else {
                    val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
                    intent.putExtra("confirmation_intent", reviewToken.pendingIntent())
                    // Passes the activity's current system UI visibility flags on to the wrapper
                    // activity.
                    intent.putExtra("window_flags", activity.window.decorView.windowSystemUiVisibility)
                    val taskSource = TaskSource()
                    // The receiver completes taskSource, whose task is then returned as the
                    // result.
                    intent.putExtra("result_receiver", ReviewResultReceiver(handler, taskSource))
                    activity.startActivity(intent)
                    task = taskSource.task
                }
                g_2.l0(task).p(CompletionFilter.INSTANCE)
            }
            // Applies the editor to the incoming bike and stores the edited copy through a Single
            // built with fromCallable.
            17 -> {
                val bike = o as Bike
                val updatedBike = (target as BikeEditor).invoke(bike) as Bike
                Single.fromCallable(BikeStoreTask(updatedBike, 2)).A()
            }
            // A TimeoutException is replaced by a ModbusTimeoutException carrying the request's
            // operation; any other error is passed on unchanged.
            20 -> {
                val error = o as Throwable
                Single.error<Any>(
                    if (error is TimeoutException) ModbusTimeoutException((target as ModbusRequest).operation) else error
                )
            }
            // Combines switching the update state off, FirmwareUpdater.restoreState and a
            // Completable that fails with the original error.
            22 -> {
                val error = o as Throwable
                val updater = target as FirmwareUpdater
                updater.bikeController().toggleUpdateState(false).c(FirmwareUpdater.restoreState(updater))
                    .c(Completable.error(error))
            }
            // Sends an update for the bike's id in which only the last request field holds the
            // setting's value; the other five are null.
            23 -> {
                val bike = o as Bike
                val update = target as BikeSettingUpdate
                update.api.value.updateBike(bike.id, BikeUpdateRequest(null, null, null, null, null, update.value))
            }
            else -> {
                val file = o as File
                val completable = UpdateFlags.setUpdating(true)
                // The DFU service is looked up from the root scope on each call rather than held
                // by this instance.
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

    override fun visitEnd() {}

    /**
     * Delivers the stored message event to the given listener.
     */
    override fun notifyListener(listener: Any) {
        (listener as MessageListener).onMessageReceived(target as MessageEventParcel)
    }

    /**
     * Wraps the delegate's result, so a null conversion becomes an empty Optional instead of null.
     */
    override fun convert(value: ResponseBody): Optional<Any> {
        return Optional.ofNullable((target as Converter<ResponseBody, Any>).convert(value))
    }

    /**
     * The index is the view's current item minus one, so 3 gives 2; it is passed on only when the
     * provider's pager has P0 set, and true is returned either way.
     */
    override fun perform(view: View): Boolean {
        val item = (view as ViewPager2).currentItem - 1
        val viewPager = (target as PageAccessibilityProvider).viewPager
        if (viewPager.P0) {
            viewPager.d(item, true)
        }
        return true
    }

    /**
     * Reads header fields by argument name. version is kept only if the value is an IntArray,
     * multifileClassName is set to the string or to null for any other value type, and all other
     * names are ignored.
     */
    override fun visit(name: SymbolName, value: Any?) {
        val identifier = name.asText()
        val isVersion = "version" == identifier
        val header = target as HeaderReader
        if (isVersion) {
            if (value is IntArray) {
                header.version = value
            }
        } else if ("multifileClassName" == identifier) {
            header.multifileClassName = if (value is String) value else null
        }
    }

    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    /**
     * Two renderers match only if the selector returns non-null for the first one and the two are
     * equal; a null selector result always gives false.
     */
    override fun test(t1: Any, t2: Any): Boolean {
        val renderer = t1 as BikeRenderer
        val other = t2 as BikeRenderer
        return if ((target as (BikeRenderer) -> Any?).invoke(renderer) == null) false else other == renderer
    }

    override fun onNotifyFailed() {}

    override fun visitAnnotation(classId: ClassIdentifier, name: SymbolName): ArgumentVisitor? {
        return null
    }

    /**
     * Throws IllegalArgumentException for empty values before anything is assigned; otherwise
     * pairs the values with fresh defaults.
     */
    fun snapshot(): ConfigSnapshot {
        val values = (target as ConfigSource).values()
        val defaults = ConfigDefaults()
        val snapshot = ConfigSnapshot()
        if (values.isEmpty()) {
            throw IllegalArgumentException()
        }
        snapshot.values = values
        snapshot.defaults = defaults
        return snapshot
    }

    /**
     * Encodes the value as JSON into a string. close and flush must run before the writer is read,
     * so that all buffered output is included.
     */
    fun encode(value: Any?): String {
        val writer = StringWriter()
        try {
            val settings = target as EncoderSettings
            val context = JsonEncoderContext(
                writer, settings.objectEncoders, settings.valueEncoders, settings.fallbackEncoder,
                settings.ignoreNullValues
            )
            context.add(value)
            context.close()
            context.writer.flush()
        } catch (e: IOException) {
            // Ignored: whatever was written so far is returned.
        }
        return writer.toString()
    }

    /**
     * Completes the task with the message value on a success status; otherwise fails it with an
     * exception built from that status.
     */
    override fun onResult(result: ApiResult) {
        val messageResult = result as MessageResult
        val success = messageResult.status.isSuccess()
        val taskSource = target as TaskSource
        if (success) {
            taskSource.setResult(messageResult.value)
            return
        }
        taskSource.setException(ApiExceptions.fromStatus(messageResult.status))
    }

    override fun visitClassLiteral(name: SymbolName, value: ClassLiteral) {}

    override fun visitEnum(name: SymbolName, enumClassId: ClassIdentifier, enumEntryName: SymbolName) {}

    /**
     * data and filePartClassNames share the data collector, strings gets the string collector, and
     * any other array name returns null.
     */
    override fun visitArray(name: SymbolName): ArrayArgumentVisitor? {
        val identifier = name.asText()
        if ("data" != identifier && "filePartClassNames" != identifier) {
            if ("strings" == identifier) {
                return StringArrayCollector(this)
            }
            return null
        }
        return DataArrayCollector(this)
    }

    /**
     * Stores the insets only when the layout fits system windows, otherwise null, and calls
     * requestLayout only when the stored value changes, so equal insets cause no relayout.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val layout = target as SubtitleCollapsingToolbarLayout
        val newInsets: WindowInsetsCompat? = if (layout.fitsSystemWindows) {
            insets
        } else {
            null
        }
        if (!Objects.equals(layout.W0, newInsets)) {
            layout.W0 = newInsets
            layout.requestLayout()
        }
        return insets.a.c()
    }

    /**
     * Invokes the chart's nothing-selected callback only if one is set.
     */
    override fun onNothingSelected() {
        val callback = (target as TripChart).onNothingSelectedCallback
        callback?.invoke()
    }

    /**
     * A successful response with a null body resumes the coroutine with a
     * KotlinNullPointerException naming the service and method; a non-2xx response resumes it with
     * an HttpException.
     */
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        val successful = response.isSuccessful
        val continuation = target as Continuation<Any?>
        if (successful) {
            val body = response.body()
            if (body == null) {
                // The !! requires every request to carry an Invocation tag; without one, this
                // throws instead of resuming the coroutine.
                val invocation = call.request().tag(Invocation::class.java)!!
                val e = KotlinNullPointerException(
                    "Response from " + invocation.service().name + "." +
                        invocation.method().name + " was null but response body type was declared as non-null"
                )
                continuation.resumeWithException(e)
            } else {
                continuation.resume(body)
            }
        } else {
            continuation.resumeWithException(HttpException(response))
        }
    }

    override fun onSuccess(result: Any?) {
        (target as CountDownLatch).countDown()
    }

    /**
     * The entry's x is truncated to an index into the chart data. For example, x = 2.7 becomes 2,
     * and x = -0.5 becomes 0 and is accepted. Indices past the last point are ignored.
     */
    override fun onValueSelected(entry: Entry, highlight: Highlight) {
        val index = entry.x.toInt()
        if (index >= 0) {
            val chart = target as TripChart
            if (index <= chart.data().points.lastIndex) {
                val formatter = chart.highlightFormatter
                val noValue: String? = null
                val label = formatter.invoke(highlight) as String
                val point = chart.data().points[index] as ChartPoint
                // A null value sends null as the last callback argument instead of formatted text.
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

    /**
     * Maps numeric codes to origins: -20 and 0 give API, -10 gives MANIFEST, 30 gives
     * INITIALIZATION, and any other code, such as 5, gives UNSET.
     */
    fun setOriginFromCode(type: ConsentType, code: Int) {
        var origin = ConsentOrigin.UNSET
        if (code != -20) {
            if (code == -10) {
                origin = ConsentOrigin.MANIFEST
            } else if (code != 0) {
                if (code == 30) {
                    origin = ConsentOrigin.INITIALIZATION
                }
            } else {
                origin = ConsentOrigin.API
            }
        } else {
            origin = ConsentOrigin.API
        }
        (target as EnumMap<ConsentType, ConsentOrigin>).put(type, origin)
    }

    fun setOrigin(type: ConsentType, origin: ConsentOrigin) {
        (target as EnumMap<ConsentType, ConsentOrigin>).put(type, origin)
    }

    /**
     * True only when appId is empty and the logger accepts level 3; ensureInitialized runs before
     * that check.
     */
    fun shouldLogWithoutAppId(): Boolean {
        val context = target as MeasurementContext
        if (TextUtils.isEmpty(context.appId)) {
            val logger = context.logger
            MeasurementContext.ensureInitialized(logger)
            if (logger.isLoggable(3)) {
                return true
            }
        }
        return false
    }

    override fun toString(): String {
        return when (kind) {
            // Writes '1' followed by one origin code per ConsentType in enum order, using UNSET's
            // code for types with no entry.
            5 -> {
                val builder = StringBuilder("1")
                for (type in ConsentType.values()) {
                    var origin = (target as EnumMap<ConsentType, ConsentOrigin>).get(type)
                    if (origin == null) {
                        origin = ConsentOrigin.UNSET
                    }
                    builder.append(origin.code)
                }
                builder.toString()
            }
            else -> super.toString()
        }
    }

    companion object {
        // The text is '1' followed by one origin code per consent type, as written by toString.
        @JvmStatic
        fun parse(value: String): MultiCallbackHandler {
            val map = EnumMap<ConsentType, ConsentOrigin>(ConsentType::class.java)
            if (value.length > ConsentType.values().size && value[0] == '1') {
                val types = ConsentType.values()
                var index = 1
                for (type in types) {
                    val next = index + 1
                    val code = value[index]
                    val origins = ConsentOrigin.values()
                    val length = origins.size
                    var i = 0
                    var origin: ConsentOrigin
                    // Linear search by code; a character that matches no origin becomes UNSET.
                    while (true) {
                        if (i >= length) {
                            origin = ConsentOrigin.UNSET
                            break
                        }
                        origin = origins[i]
                        if (origin.code == code) {
                            break
                        }
                        i++
                    }
                    map.put(type, origin)
                    index = next
                }
                return MultiCallbackHandler(map)
            }
            return MultiCallbackHandler(5)
        }
    }
}
