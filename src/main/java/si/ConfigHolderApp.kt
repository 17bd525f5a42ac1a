/*
 * One object pairs a target with an integer kind. apply and run switch on kind, while most other
 * methods cast target to the single type they serve, so each holder must be built with a matching
 * target or a ClassCastException follows. It acts as an RxJava function and predicate, a Play
 * Services task continuation, a Gson object constructor, a chart listener and a ContentInfo
 * builder. The settings continuation fetches remote settings, caches them with an expiry, records
 * the instance id and completes the shared TaskCompletionSource.
 */
package si

import android.content.ClipData
import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Vibrator
import android.view.ContentInfo
import android.view.KeyEvent

import com.google.android.gms.tasks.Continuation as ContinuationStep
import com.google.android.gms.tasks.Task as PendingTask
import com.google.android.gms.tasks.SuccessContinuation as SuccessStep
import com.google.android.gms.tasks.TaskCompletionSource
import audio.AudioRenderer
import audio.ListenerRunnable
import app.di.CompositeApi
import app.di.RequestBodies
import app.di.RetryTransformer
import app.di.RetryTransformer2
import app.ble.control.BleSafetyToggler
import callbacks.CallbackHolder
import app.chart.SummaryChartController
import app.contacts.ContactInfo
import contentcompat.ContentBuilder
import contentcompat.ContentInfoBuilders
import contentcompat.HelpFragment
import contentinfo.ContentInfoCalls
import app.crash.detection.CrashAlertSource
import app.crash.detection.CrashStatusHub
import app.crash.detection.CrashStreamMapper
import crashlyticssettings.EventSink
import crashlyticssettings.SettingsFetcher
import crashlyticssettings.SettingsRequestData
import app.crash.detection2.CrashDetectionRepository
import device.address.DeviceCommandType
import disposal.Disposer
import dragging.DrainReason
import com.google.gson.internal.ObjectConstructor as InstanceFactory
import httpengine.CallbackTask
import httpengine.CheckedRunnable
import httpengine.StreamReader
import com.google.firebase.crashlytics.internal.network.HttpGetRequest as HttpRequest
import com.google.firebase.crashlytics.internal.common.CommonUtils as CloseableUtils
import app.keyevent.KeyCode
import androidx.compose.ui.input.key.Key
import layout.LayoutTarget
import kotlin.Lazy as LazyValue
import bike.state.LockState
import bike.state.StateHolder
import com.google.firebase.crashlytics.internal.Logger as ConsoleLogger
import androidx.media3.common.util.Log as MediaLog
import operations.OperationHandler
import places.render.PlaceRenderer
import app.integrations.PlaceType
import firmware.registers.FloatRegisterRead
import firmware.registers.RangeResult
import rxretry.RetryOperators
import app.safety.Contact
import app.fendetro.SafetyRenderer
import selection.SelectionObserver
import app.settings.SettingSync
import shutdown.ShutdownOptionsHolder
import com.google.android.gms.tasks.Tasks
import app.tasks2.ErrorDialogFactory
import textinput.EditingKeys
import textinput.KeyMapper
import app.uart.SpeedLimitSource
import app.adapters.TaggedWrapper
import bike.cowboy.api.requests.RequestBike
import bike.cowboy.app.features.dashboard_data.NearbyServiceCompat
import bike.cowboy.business.models.Bike
import bike.cowboy.business.models.Place
import bike.cowboy.business.settings.BikeSettingsManager
import bike.cowboy.business.settings.Toggles

import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.gson.JsonIOException

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

import java.io.FileWriter
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.EnumMap
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

import org.json.JSONObject

import datastore.isTrue
import extensions.vibrateCompat

/**
 * The kinds apply recognises are 1, 3, 5, 6, 11, 12, 16, 17, 18, 20 and 23. run recognises only
 * 13, and any other kind sends run to its callback path.
 */
class ConfigHolder : Function<Any, Any>, OperationHandler, ContinuationStep<Any?, Any?>, ContentBuilder, InstanceFactory<Any?>,
    CheckedRunnable, KeyMapper, SelectionObserver, Predicate<Any>, Disposer, SuccessStep<Any?, Any?>,
    OnChartValueSelectedListener {
    val target: Any
    val kind: Int

    constructor() {
        kind = 0
        target = HashSet<Any?>()
    }

    /**
     * Kind 21 holds the CallbackHolder that the frame checks invoke to reach a LayoutTarget.
     */
    constructor(target: CallbackHolder, offset: Long) {
        this.kind = 21
        this.target = target
    }

    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Rejects null with IllegalArgumentException, which gives toString a ComponentName to print
     * under kind 10.
     */
    constructor(componentName: ComponentName?) {
        kind = 10
        target = componentName ?: throw IllegalArgumentException("componentName must not be null")
    }

    /**
     * Kind 8 begins a new ContentInfo builder from the clip and the extra value.
     */
    constructor(clip: ClipData?, extra: Int) {
        kind = 8
        target = ContentInfoCalls.newBuilder(clip, extra)
    }

    /**
     * Seeds a builder from an existing HelpFragment. ensureAvailable comes first, and
     * requireNonNull throws NullPointerException if no ContentInfo is produced.
     */
    constructor(content: HelpFragment) {
        kind = 8
        ContentInfoBuilders.ensureAvailable()
        val info = content.compat.getContentInfo()
        Objects.requireNonNull(info)
        target = ContentInfoBuilders.newBuilder(info)
    }

    /**
     * The bare cast smart-casts the val target for the call below and fails at once on a
     * non-builder.
     */
    override fun setLinkUri(imageUri: Uri) {
        target as ContentInfo.Builder
        ContentInfoCalls.setLinkUri(target, imageUri)
    }

    /**
     * A kind without a branch skips the when and falls through to the settings lookup at the end.
     */
    override fun apply(t: Any): Any {
        when (kind) {
            // Kind 1 applies the target's maxRetries to the incoming Flowable.
            1 -> return RetryOperators.withRetries(t as Flowable<*>, (target as RetryTransformer).maxRetries)
            // Kind 3 is true only if the bike is not crashed now and its last crash time is before
            // the target crash's startedAt. A missing time makes the safe call yield null for
            // isTrue to judge.
            3 -> {
                val bike = t as Bike
                val crash = bike.state.crash
                val lastCrashDateTime = crash.lastCrashDateTime
                return isTrue(
                    lastCrashDateTime?.isBefore((target as bike.cowboy.api.models.safety.Crash).startedAt)
                ) && !crash.isCrashed
            }
            // Kind 5 is true when the target contact's id appears among the renderer's contact
            // ids. Ids [2, 9] with target 9 give true, and an empty list gives false.
            5 -> {
                val safetyRenderer = t as SafetyRenderer
                val value = safetyRenderer.contacts
                val idArrayList = ArrayList<Int>(value.size)
                for (contact in value) {
                    idArrayList.add(contact.contact.id)
                }
                return idArrayList.contains((target as Contact).id)
            }
            // Kind 6 is true only for a lock state different from the holder's current one.
            6 -> {
                val all = t as LockState
                return !all.equals((target as StateHolder).state)
            }
            // Kind 11 ignores its input and returns the service's idleObservable as a Single.
            11 -> return (target as NearbyServiceCompat).idleObservable as Single<*>
            // Kind 12 treats value as the lower bound and maxBoxed as an optional upper bound.
            // Since && binds tighter than ||, a null maximum accepts any rhs of at least value;
            // otherwise rhs must sit between the bounds inclusive. With value 0 and max 5, 5 is
            // accepted and 6 rejected.
            12 -> {
                val rhs = (t as Number).toFloat()
                val registers = target as FloatRegisterRead
                val value = registers.value
                val maxBoxed = registers.maxBoxed
                return RangeResult(
                    maxBoxed == null && rhs >= value
                            || rhs <= (maxBoxed ?: value) && value <= rhs,
                    rhs)
            }
            // Kind 16 turns an error into a recovery step: writeCommand(false) runs first, and
            // andThen re-signals the original error only after that write completes. If the write
            // itself fails, the chain ends with that failure instead.
            16 -> {
                val error = t as Throwable
                return (target as BleSafetyToggler)
                    .writeCommand(false)
                    .andThen(Completable.error(error))
            }
            // Kind 17 ignores its input, resolves the repository lazily and keeps only crash items
            // accepted by payloadFilterThree.
            17 -> return (((target as CrashAlertSource)
                .crashSourceLazy as LazyValue<*>)
                .value as CrashDetectionRepository)
                .readCrash()
                .filter(CrashStreamMapper.payloadFilterThree)
            // Kind 18 posts the RequestBike with the target bytes as the body. It composes a
            // default RetryTransformer2 over the call and maps the result with
            // crashFallbackMapper.
            18 -> {
                val bikeResponse = t as RequestBike
                return ((CrashStatusHub.bikeServiceLazy as LazyValue<*>)
                    .value as CompositeApi)
                    .postCrash(bikeResponse, RequestBodies.createOctetBody(target as ByteArray))
                    .compose(RetryTransformer2())
                    .map(CrashStreamMapper.crashFallbackMapper)
            }
            // Kind 20 sends the maximum-speed command with the input number truncated to Int, so
            // 25.9 becomes 25.
            20 -> return (target as SpeedLimitSource).send(
                DeviceCommandType.VEHICLE_MAXIMUM_SPEED_4, (t as Number).toInt(), true, 1, false,
                true)
            // Kind 23 builds a BIKE place from the bike's id and position. The address fills two
            // slots, and a missing position leaves them null.
            23 -> {
                val bike = t as Bike
                val type = PlaceType.BIKE
                val address = bike.position?.address
                val address1 = bike.position?.address
                val coordinates = bike.position?.coordinates
                val place = Place(bike.id, null,
                    null, address, address1, coordinates, null, null, type,
                    null, null)
                return PlaceRenderer(place)
            }
            else -> {
            }
        }

        // run puts BikeSettingsManager in scope as receiver for the firstNotNull call on the
        // SettingSync. Pending settings are offered before current ones, and !! throws if the
        // lookup yields null.
        val bike = t as Bike
        return BikeSettingsManager.run { (target as SettingSync).firstNotNull<Any?>(bike.pendingSettings, bike.currentSettings) }!! as Int
    }

    /**
     * Checks Shift+Ctrl, Ctrl, Shift and Alt in that order and consults only the first that holds,
     * so Ctrl+Alt+Delete uses the Ctrl table and yields 23. A zero, meaning no match, hands the
     * event to the target KeyMapper.
     */
    override fun mapKeyToCode(event: KeyEvent): Int {
        var keyCode: Int
        if (event.isShiftPressed && event.isCtrlPressed) {
            // Key wraps the platform key code, and keyCode gives the Long form that isSameKey
            // compares.
            val key: Long = Key(event.keyCode).keyCode
            keyCode =
                if (KeyCode.isSameKey(key, EditingKeys.directionLeft)) {
                    35
                } else if (KeyCode.isSameKey(key, EditingKeys.directionRight)) {
                    36
                } else if (KeyCode.isSameKey(key, EditingKeys.directionUp)) {
                    38
                } else if (KeyCode.isSameKey(key, EditingKeys.directionDown)) {
                    37
                } else {
                    0
                }
        } else if (event.isCtrlPressed) {
            val key: Long = Key(event.keyCode).keyCode
            keyCode =
                if (KeyCode.isSameKey(key, EditingKeys.directionLeft)) {
                    4
                } else if (KeyCode.isSameKey(key, EditingKeys.directionRight)) {
                    3
                } else if (KeyCode.isSameKey(key, EditingKeys.directionUp)) {
                    6
                } else if (KeyCode.isSameKey(key, EditingKeys.directionDown)) {
                    5
                } else if (KeyCode.isSameKey(key, EditingKeys.letterH)) {
                    20
                } else if (KeyCode.isSameKey(key, EditingKeys.delete)) {
                    23
                } else if (KeyCode.isSameKey(key, EditingKeys.backspace)) {
                    22
                } else if (KeyCode.isSameKey(key, EditingKeys.backslash)) {
                    43
                } else {
                    0
                }
        } else if (event.isShiftPressed) {
            val key: Long = Key(event.keyCode).keyCode
            keyCode =
                if (KeyCode.isSameKey(key, EditingKeys.moveHome)) {
                    41
                } else if (KeyCode.isSameKey(key, EditingKeys.moveEnd)) {
                    42
                } else {
                    0
                }
        } else if (event.isAltPressed) {
            val key: Long = Key(event.keyCode).keyCode
            keyCode =
                if (KeyCode.isSameKey(key, EditingKeys.backspace)) {
                    24
                } else if (KeyCode.isSameKey(key, EditingKeys.delete)) {
                    25
                } else {
                    0
                }
        } else {
            keyCode = 0
        }

        if (keyCode == 0) {
            keyCode = (target as KeyMapper).mapKeyToCode(event)
        }
        return keyCode
    }

    /**
     * Valid only on a kind-8 holder. The built ContentInfo is wrapped in TaggedWrapper and then in
     * HelpFragment.
     */
    override fun build(): HelpFragment {
        return HelpFragment(TaggedWrapper((target as ContentInfo.Builder).build()))
    }

    /**
     * options is ignored; only the holder's state is reset.
     */
    override fun dispose(options: Any?) {
        (target as ShutdownOptionsHolder).state.reset()
    }

    override fun setFlags(flags: Int) {
        target as ContentInfo.Builder
        ContentInfoCalls.setFlags(target, flags)
    }

    /**
     * Logs first, then posts a ListenerRunnable only if the dispatcher has a Handler. Without one,
     * the error is only logged.
     */
    fun reportSinkError(error: Exception) {
        MediaLog.e("MediaCodecAudioRenderer", "Audio sink error", error)

        val dispatcher = (target as AudioRenderer).eventDispatcher
        val handler = dispatcher.handler
        if (handler != null) {
            handler.post(ListenerRunnable(dispatcher, error, 4))
        }
    }

    /**
     * Continuation step that ignores the finished task, even a failed one, and returns the target
     * Callable's value. An exception from call becomes the failure of the continuation's task.
     */
    override fun then(task: PendingTask<Any?>): Any? {
        return (target as Callable<*>).call()
    }

    override fun onFinished() {}

    override fun unsupportedOperation() {
        throw NullPointerException()
    }

    /**
     * With no LayoutTarget the frame is allowed; otherwise the result follows isAttached.
     */
    override fun canRenderFrame(frameTime: Long, drainReason: DrainReason): Boolean {
        val callback = (target as CallbackHolder).invoke() as LayoutTarget? ?: return true

        return if (!callback.isAttached()) {
            false
        } else {
            true
        }
    }

    /**
     * With no LayoutTarget, or a detached one, the result is false.
     */
    override fun canSkipFrame(frameTime: Long, drainReason: DrainReason): Boolean {
        val callback = (target as CallbackHolder).invoke() as LayoutTarget? ?: return false

        return if (callback.isAttached()) {
            throw NullPointerException()
        } else {
            false
        }
    }

    /**
     * Success continuation that ignores its input and fetches settings on the calling thread. It
     * returns Tasks.forResult(null), an already-successful task, whatever happened. New settings
     * reach others only through settingsRef and the completion source.
     */
    override fun then(ignored: Any?): PendingTask<Any?> {
        val eventSink = target as EventSink
        val sd: SettingsRequestData = eventSink.requestData

        val sf = eventSink.fetcher

        val url: String = sf.url
        val logger = sf.logger

        // Remains null when the request throws IOException, which is logged. The whole caching and
        // publishing block is then skipped.
        var settingsJson: JSONObject? = null
        try {
            val queryParams = SettingsFetcher.queryParamsFor(sd)
            val httpRequest = HttpRequest(url, queryParams)

            httpRequest.header("User-Agent", "Crashlytics Android SDK/18.6.0")
            httpRequest.header("X-CRASHLYTICS-DEVELOPER-TOKEN", "YOUR_CRASHLYTICS_DEVELOPER_TOKEN")

            // Request-data headers are applied after the two fixed ones.
            SettingsFetcher.applyHeaders(httpRequest, sd)
            logger.d("Requesting settings from $url", null)
            logger.v("Settings query params were: $queryParams")

            settingsJson = sf.parseResponse(httpRequest.execute())
        } catch (e: IOException) {
            logger.e("Settings request failed.", e)
        }

        if (settingsJson != null) {
            val result = eventSink.settingsParser.parseSettings(settingsJson)

            // Stored into the JSON before writing, so the cache file carries expires_at along with
            // the settings.
            val expiresAt: Long = result.expiresAtMillis
            val cachedSettings = eventSink.cache

            ConsoleLogger.getLogger().v("Writing settings to cache file...")
            var fw: FileWriter? = null
            // A failed write is logged and does not stop the preference update or publishing. The
            // finally block runs even if the FileWriter never opened.
            try {
                settingsJson.put("expires_at", expiresAt)
                fw = FileWriter(cachedSettings.file)
                fw.write(settingsJson.toString())
                fw.flush()
            } catch (e: Exception) {
                ConsoleLogger.getLogger().e("Failed to cache settings", e)
            } finally {
                CloseableUtils.closeOrLog(fw, "Failed to close settings writer.")
            }

            ConsoleLogger.getLogger().d("Loaded settings: $settingsJson", null)

            val instanceId: String = sd.instanceId
            // Mode 0 is Context.MODE_PRIVATE, and apply writes the instance id asynchronously.
            val prefs: SharedPreferences =
                eventSink.context.getSharedPreferences("com.google.firebase.crashlytics", 0)
            val editor: SharedPreferences.Editor = prefs.edit()
            editor.putString("existing_instance_identifier", instanceId)
            editor.apply()

            // Publishing to settingsRef before completing the source means code run on completion
            // already sees the new settings.
            eventSink.settingsRef.set(result)

            val tcs_ = eventSink.resultSourceRef.get() as TaskCompletionSource<Any?>

            // trySetResult returns false instead of throwing when the source is already complete,
            // so a second fetch leaves the first result in place.
            tcs_.trySetResult(result)
        }

        return Tasks.forResult(null)
    }

    companion object {
        @Volatile
        var instance: ConfigHolder? = null
    }

    override fun onNothingSelected() {
        val chartController = target as SummaryChartController

        chartController.resetChart()
    }

    /**
     * Only positive bars trigger a short vibration. The x value is truncated, so 2.9 marks x 2.
     */
    override fun onValueSelected(e: Entry, h: Highlight) {
        val x_index: Int = e.x.toInt()
        val y_message: Float = e.y

        val chartController = target as SummaryChartController
        if (y_message > 0) {
            val vibrator: Vibrator =
                chartController.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrateCompat(vibrator, 50L, 50)
        }

        val chart = chartController.chartView

        // Clearing first keeps a single marker line for the latest selection.
        chart.xAxis.removeAllLimitLines()

        val target_line = LimitLine(x_index.toFloat())
        chart.id = 12
        target_line.lineColor = io.sentry.util.ContextHelpers.themeColor(2130969149, chart.context)
        target_line.lineWidth = 1f

        chart.setDrawValueAboveBar(true)
        chart.xAxis.setDrawLimitLinesBehindData(true)
        chart.xAxis.addLimitLine(target_line)

        val colorDanger: Int = io.sentry.util.ContextHelpers.themeColor(2130968819, chartController.context)

        // The whole first data set takes the danger colour. At least one data set must exist.
        val chartData: BarData = chartController.chartView.data as BarData
        val set1: BarDataSet = chartData.dataSets[0] as BarDataSet
        set1.color = colorDanger
    }

    /**
     * Kind 13 reads a stream once; every other kind expects a CallbackTask target.
     */
    override fun run() {
        when (kind) {
            13 -> {
                val reader = (target as TaggedWrapper).value as StreamReader
                reader.source.read(reader, reader.buffer)
            }
            else -> {
                val task = target as CallbackTask
                // The compare-and-set from 1 to 4 lets exactly one caller in state 1 notify the
                // listener. In any other state the call does nothing.
                if (task.connection.state.compareAndSet(1, 4)) {
                    task.listener.onResponseStarted(task.connection, task.connection.response)
                }
            }
        }
    }

    override fun setExtras(extras: Bundle) {
        ContentInfoCalls.setExtras(target as ContentInfo.Builder, extras)
    }

    /**
     * Checks the Toggles feature against the bike's current settings through BikeSettingsManager.
     */
    override fun test(t: Any): Boolean {
        val bike = t as Bike
        return BikeSettingsManager.checkHasFeature(target as Toggles, bike.currentSettings)
    }

    /**
     * Only kind 10 gets the short component-name form; other kinds use Object's default text.
     */
    override fun toString(): String {
        if (kind == 10) {
            return "ProviderMetadata{ componentName=" + (target as ComponentName).flattenToShortString() + " }"
        }

        return super.toString()
    }

    /**
     * Gson asks this constructor for a fresh instance. The target type must be parameterized with
     * a Class first argument, so EnumMap<TimeUnit, Int> yields an empty EnumMap over TimeUnit. A
     * raw EnumMap or a wildcard argument raises JsonIOException.
     */
    override fun construct(): Any? {
        val target = target as Type
        if (target !is ParameterizedType) {
            throw JsonIOException("Invalid EnumMap type: $target")
        } else {
            val typeArgument = target.actualTypeArguments[0]
            if (typeArgument !is Class<*>) {
                throw JsonIOException("Invalid EnumMap type: $target")
            } else {
                // The key type is erased at runtime; the map uses the enum class from the type argument.
                return EnumMap<TimeUnit, Any?>(typeArgument as Class<TimeUnit>)
            }
        }
    }
}
