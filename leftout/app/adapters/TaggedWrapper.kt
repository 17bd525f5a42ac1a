/*
 * Wraps one object in a holder that implements many interfaces, and each method casts `value` to
 * the type that method expects. `kind` decides what `apply`, `run` and `toString` do, while the
 * other methods cast `value` directly and ignore `kind`. So callers must only invoke the methods
 * that fit the wrapped object: pager methods need a `PagerController`, the content getters need a
 * `ContentInfo`, and the selection methods need a `SelectionController`. A synchronized singleton
 * built from an application context wraps an `AccountStore` with kind 0.
 */
package app.adapters

import adjustment.AdjustmentMode

import app.core2.MacAddress

import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import android.view.inputmethod.InputContentInfo

import androidx.compose.ui.node.e_2

import bike.cowboy.api.models.trips.groups.GroupMember
import bike.cowboy.api.reponses.GroupMembersResponse
import bike.cowboy.app.features.dashboard_data.NearbyService
import bike.cowboy.app.features.dashboard_data.NearbyServiceCompat
import bike.cowboy.bikeconnect.exceptions.BluetoothDisabledException
import bike.cowboy.business.models.Bike
import bike.cowboy.business.models.Place
import bike.cowboy.business.settings.BikeSettingsManager
import bike.cowboy.business.settings.Toggles

import bikeapi.BikeApi

import bikesettings.BikeSetting

import bus.ConnectionEvents

import bytes.ByteSink

import charger.ChargeErrorMapper
import charger.ChargeStateMapper
import charger.QiChargerController

import com.bumptech.glide.g_2

import commands.SettingCommands

import connection.BikeConnection

import content.ContentInfoSource

import crash.CrashCallback
import crash.CrashController
import crash.CrashReportTask
import crash.SettingsContext
import crash.TaskAwaiter

import dates.GroupKeys

import device.BikeDevice

import events.EventCallback

import app.decoration.DrawableProvider

import groups.GroupMembersPage
import groups.MemberRow

import holders.ChannelHolder

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

import java.io.IOException
import java.util.concurrent.TimeoutException

import layout.Remeasurer

import lifecycle.ResetHandler

import lock.AdapterState
import lock.AdapterStateFilter
import bike.state.LockController
import lock.StatusConsumer
import lock.StatusPoller
import lock.StatusRequest

import locking.LockFlow

import logging.Logger

import optional.Optionals

import org.json.JSONObject

import pager.MeasuredPage
import pager.PagerController

import pairing.PairingRequest

import polling.PollingConfig

import retry.RetryState

import rxutils.FlowableDelays

import scroll.ScrollHandle

import scrolling.PagerScrollScope

import selection.SelectionController
import selection.SelectionObserver

import session.Session
import session.SessionConfig
import session.SessionSource

import settings.DefaultSettingsTransform
import settings.SettingsProvider
import settings.SettingsSnapshot
import settings.SettingsTransform
import settings.SettingsV3Transform

import state.StateFactory

import sync.SettingsSync
import sync.SyncResult

import tasks.DeferredTask

import telemetry.EventMapper

import transport.Channel
import transport.Connection
import transport.IoTask
import transport.Stream

/**
 * Shared holder whose behaviour is selected by [kind]; [value] is the wrapped object.
 */
class TaggedWrapper : Function<Any, Any>, EventCallback, CrashCallback, ContentInfoSource, PagerScrollScope,
    IoTask, StateFactory, Predicate<Any>, SelectionObserver, ResetHandler, DrawableProvider {

    /**
     * Switch key for `apply`, `run` and `toString`; any kind that no branch lists falls through to
     * their `else` branch.
     */
    @JvmField
    val kind: Int

    /**
     * Wrapped object. A method invoked on a wrapper holding the wrong type fails with
     * `ClassCastException`.
     */
    @JvmField
    val value: Any?

    constructor(value: Any?, kind: Int) {
        // Callers supply a matching pair; nothing checks that `value` fits `kind`.
        this.kind = kind
        this.value = value
    }

    /**
     * Builds the kind-0 singleton wrapper around the context's `AccountStore`.
     */
    constructor(context: Context) {
        kind = 0
        // The account is loaded before the options, both right after the store is obtained.
        value = AccountStore.getInstance(context)
        (value as AccountStore).loadAccount()
        (value as AccountStore).loadOptions()
    }

    /**
     * Kind 19 wrapper that builds an `InputContentInfo` from the three arguments.
     */
    constructor(
        inputContentUri: Uri,
        description: ClipDescription,
        linkUri: Uri?,
    ) {
        kind = 19
        value = InputContentInfo(inputContentUri, description, linkUri)
    }

    /**
     * Kind 8 wrapper; `toString` and the content getters below expect this shape.
     */
    constructor(info: ContentInfo) {
        kind = 8
        value = info
    }

    /**
     * Holds the lazily created shared wrapper.
     */
    companion object {
        @JvmField
        var instance: TaggedWrapper? = null

        /**
         * Synchronized so that concurrent first calls create only one instance; later calls return
         * the cached one whatever context they pass.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): TaggedWrapper {
            // The application context is used so that the singleton keeps no reference to a
            // shorter-lived context.
            val applicationContext = context.applicationContext
            return instance ?: TaggedWrapper(applicationContext).also { instance = it }
        }
    }

    /**
     * Page count of the wrapped pager.
     */
    override fun getLength(): Int {
        return (value as PagerController).pageCount()
    }

    override fun apply(input: Any): Any {
        return when (kind) {
            // Reads the API from a `Lazy` on each call, toggles using the boolean input, and
            // chains the charge-state and error mappers onto the result.
            1 -> {
                val enabled = input as Boolean
                val api = ((value as QiChargerController).bikeApi as Lazy<*>).value as BikeApi
                api.toggleLorsaRo(enabled).M(enabled).n(ChargeStateMapper(enabled, 0)).C(ChargeErrorMapper.INSTANCE)
            }
            // Delays the input flowable by the interval from the polling config.
            2 -> FlowableDelays.delayed(input as Flowable<*>, (value as PollingConfig).interval)
            4 -> {
                val setting = BikeSetting.LED_BRIGHTNESS_3
                SettingCommands.writeSetting(value as BikeDevice, setting, true, 1, false, true, false, 40)
            }
            5 -> {
                // Each call issues a fresh status request, and the poller consumes the value on
                // success.
                val poller = value as StatusPoller
                val single = StatusRequest().fetch().doOnSuccess(StatusConsumer(poller, 1))
                single
            }
            // Returns a boolean: whether the incoming adapter state equals the filter's target.
            6 -> (input as AdapterState) == (value as AdapterStateFilter).target
            10 -> (value as NearbyService).nearbyRequest.value as Single<*>
            11 -> {
                val bike = input as Bike
                val compat = value as NearbyServiceCompat
                // Connects only when the connection is neither connected nor connecting. In both
                // of those other cases it falls through to an already-completed `Completable`, so
                // repeated calls do not start a second connect.
                if (!((compat.connectionManager as Lazy<*>).value as BikeConnection).isConnected()) {
                    val manager = compat.connectionManager
                    if (!((manager as Lazy<*>).value as BikeConnection).isConnecting()) {
                        // This `return` leaves `apply` directly with the connect `Completable`.
                        return ((manager as Lazy<*>).value as BikeConnection)
                            .connect(PairingRequest(MacAddress(bike.macAddress), bike.passkey))
                    }
                }
                Completable.complete()
            }
            16 -> {
                val state = input as AdapterState
                // Bluetooth being off turns into an error instead of a lock attempt, so
                // subscribers see `BluetoothDisabledException`.
                if (state is AdapterState.BluetoothOff) {
                    Completable.error(BluetoothDisabledException())
                } else {
                    (((value as LockFlow).lockController as Lazy<*>).value as LockController).lock()
                }
            }
            20 -> {
                val response = input as GroupMembersResponse
                // Each member is converted into a row before grouping.
                val rows = (response.members as Iterable<GroupMember>).map { MemberRow(g_2.k0(it)) }
                // `groupBy` keeps keys in the order they first appear, so group order follows the
                // member order of the response.
                val grouped = rows.groupBy { GroupKeys.keyOf(it.member).toString() }
                // The response cursor is carried along unchanged, presumably for paging.
                GroupMembersPage(grouped, response.cursor)
            }
            21 -> {
                val list = input as List<*>
                // Finds the first place whose `placeId` equals the wrapped place's. When none
                // matches, `match` is null and that null is what gets wrapped.
                val match = list.firstOrNull { (it as Place).placeId == (value as Place).placeId }
                Optionals.wrap(match)
            }
            22 -> {
                val bike = input as Bike
                val pendingSettings = bike.pendingSettings
                val settings = bike.settings
                // `!!` throws `NullPointerException` when all candidates are null.
                BikeSettingsManager.firstNotNull(value as Toggles, pendingSettings, settings)!!
            }
            23 -> {
                val bike = input as Bike
                val pendingSettings = bike.pendingSettings
                val sync = value as SettingsSync
                val single: Single<*>
                // Pending settings are pushed only when the sync reports them as set; otherwise
                // the result is an immediate `SyncResult.IDLE`.
                if (sync.isSet(pendingSettings)) {
                    single = sync.applyPendingSettings(bike.pendingSettings)
                } else {
                    single = Single.just(SyncResult.IDLE)
                }
                single
            }
            else -> {
                // Default for every unlisted kind, including 0 and 8: maps connection events and
                // suppresses consecutive duplicates.
                val observable = ConnectionEvents.stream().P(EventMapper.INSTANCE).distinctUntilChanged()
                observable
            }
        }
    }

    override fun getOffset(): Int {
        return (value as PagerController).firstVisibleOffset
    }

    override fun getSource2(): Int {
        return (value as ContentInfo).source
    }

    override fun getPadding(): Int {
        return (value as PagerController).firstVisibleIndex
    }

    /**
     * Jumps the pager to page `index` with a pixel `offset` turned into a fraction of one stride.
     * For example, offset 50 with stride 200 stores 0.25.
     */
    override fun applyOffset(scope: ScrollHandle, index: Int, offset: Int) {
        val pager = value as PagerController
        val fraction = offset.toFloat() / pager.pageStride()
        val position = pager.scrollPosition
        // Page and range are updated together so they agree on the same index.
        position.page.set(index)
        position.range.update(index)
        // Stores 0f instead of -0f.
        val normalized = if (Math.abs(fraction) == 0.0f) 0.0f else fraction
        position.fraction.set(normalized)
        // Clearing the anchor key makes the new index take effect rather than a previously
        // anchored item.
        position.anchorKey = null
        // A remeasure is triggered only when a remeasurer is present.
        val remeasurer = pager.remeasurerState.value as Remeasurer?
        if (remeasurer != null) {
            (remeasurer as e_2).j()
        }
    }

    override val name: Int
        get() {
            // Index of the last visible page; with no visible pages, `last()` throws.
            return ((value as PagerController).layoutInfo().visiblePages.last() as MeasuredPage).index
        }

    /**
     * Returns the pixel offset of the visible page whose index matches, or 0 when that page is not
     * visible.
     */
    override fun findIndexById(index: Int): Int {
        val visiblePages = (value as PagerController).layoutInfo().visiblePages
        val page = visiblePages.firstOrNull { (it as MeasuredPage).index == index }
        return if (page != null) (page as MeasuredPage).offset else 0
    }

    override fun getExtras(): Bundle? {
        return (value as ContentInfo).extras
    }

    override fun computeScrollX(index: Int, offset: Int): Float {
        // Distance along the scroll axis from the current page. For example, index 5 with current
        // page 3, page size 100 and spacing 20 gives 2 × 120 = 240, plus offset 10 = 250.
        return (index - (value as PagerController).scrollPosition.page.get()).toFloat() * itemSpacing + offset
    }

    override fun getDrawable(): Drawable {
        return value as Drawable
    }

    /**
     * Each call creates a new `Session` from the config's source and connection.
     */
    override fun createState(): Any {
        val config = value as SessionConfig
        return Session(config.source as SessionSource, config.connection as Connection)
    }

    override fun onReset() {
    }

    /**
     * Starts a drag selection at `position`. It fails when the text is empty or the layout has no
     * coordinates yet.
     */
    override fun trySelectAt(position: Long, adjustment: AdjustmentMode): Boolean {
        val controller = value as SelectionController
        if (controller.currentValue().annotated.text.isEmpty()) {
            return false
        }
        val layout = controller.layoutHolder
        if (layout != null && layout.coordinates() != null) {
            val focusRequester = controller.focusRequester
            if (focusRequester != null) {
                // Focus is requested before the selection starts, when a focus requester exists.
                focusRequester.a()
            }
            controller.dragStart = position
            // Resetting `previousOffset` to -1 means the first update does not compare against a
            // stale offset.
            controller.previousOffset = -1
            controller.setActive(true)
            SelectionController.updateSelection(
                controller, controller.currentValue(), controller.dragStart, true, false, adjustment, false
            )
            return true
        }
        return false
    }

    /**
     * Unlike `trySelectAt`, this variant does not request focus, record a drag start or activate
     * the controller. It updates once from `position` with the fourth flag false.
     */
    override fun trySelectAndFocus(position: Long, adjustment: AdjustmentMode): Boolean {
        val controller = value as SelectionController
        if (controller.currentValue().annotated.text.isEmpty()) {
            return false
        }
        val layout = controller.layoutHolder
        if (layout != null && layout.coordinates() != null) {
            SelectionController.updateSelection(
                controller, controller.currentValue(), position, false, false, adjustment, false
            )
            return true
        }
        return false
    }

    /**
     * One page step in pixels: page size plus the gap between pages, used by `computeScrollX`.
     */
    val itemSpacing: Int
        get() {
            val pager = value as PagerController
            val size = pager.pageSize()
            return pager.pageSpacing() + size
        }

    /**
     * Locks on the controller, so crashes arriving on several threads are reported one after
     * another.
     */
    fun onUncaughtException(settingsProvider: SettingsProvider, thread: Thread, exception: Throwable) {
        val controller = value as CrashController
        synchronized(controller) {
            Logger.DEFAULT.debug("Handling uncaught exception \"" + exception + "\" from thread " + thread.name, null)
            val currentTimeMillis = System.currentTimeMillis()
            // The report is built on the background worker with the crash time, exception, thread
            // and settings provider.
            val task = controller.backgroundWorker.submit(
                CrashReportTask(controller, currentTimeMillis, exception, thread, settingsProvider)
            )
            try {
                // Blocks the crashing thread until the task finishes. Failures are only logged and
                // not rethrown.
                TaskAwaiter.await(task)
            } catch (e: TimeoutException) {
                Logger.DEFAULT.error("Cannot send reports. Timed out while fetching settings.", null)
            } catch (e: Exception) {
                Logger.DEFAULT.error("Error handling uncaught exception", e)
            }
        }
    }

    /**
     * `getInt` throws when `settings_version` is missing. Only version 3 gets
     * `SettingsV3Transform`; every other version, such as 2 or 4, logs an error and falls back to
     * `DefaultSettingsTransform`.
     */
    fun parseSettings(json: JSONObject): SettingsSnapshot {
        val version = json.getInt("settings_version")
        val transform: SettingsTransform
        if (version != 3) {
            Logger.DEFAULT.error(
                "Could not determine SettingsJsonTransform for settings version " + version +
                    ". Using default settings values.", null
            )
            transform = DefaultSettingsTransform()
        } else {
            transform = SettingsV3Transform()
        }
        return transform.fromJson(value as SettingsContext, json)
    }

    /**
     * Writes [number] with a prefix limit of [prefixMax]; larger values continue in 7-bit groups.
     */
    fun writeInt(number: Int, prefixMax: Int) {
        // Values below `prefixMax` fit in one byte. Otherwise the prefix byte is followed by the
        // remainder in little-endian 7-bit groups, with the high bit set on every group except the
        // last. For example, number 1337 with prefixMax 31 writes 31, then remaining 1306 gives
        // 0x80 | 26 = 154, then 10.
        val sink = value as ByteSink
        if (number < prefixMax) {
            sink.writeByte(number)
            return
        }
        sink.writeByte(prefixMax)
        var remaining = number - prefixMax
        while (remaining >= 128) {
            sink.writeByte(0x80 or (remaining and 0x7f))
            remaining = remaining ushr 7
        }
        sink.writeByte(remaining)
    }

    @Throws(IOException::class)
    override fun run() {
        // Kind 12 reads into the holder's channel buffer, kind 13 resets the channel, and every
        // other kind closes a stream's source.
        when (kind) {
            12 -> {
                val channel = (value as ChannelHolder).channel as Channel
                channel.reader.read(channel, channel.buffer)
            }
            13 -> {
                val channel = value as Channel
                // The channel is reset and its pending count zeroed before the follow-up task is
                // posted, so that task sees a clean channel.
                channel.reset()
                channel.pending.set(0)
                channel.post(DeferredTask(this, 13))
            }
            else -> (value as Stream).source.close()
        }
    }

    /**
     * Holds both the wrapper's monitor and the store's own lock while wiping every stored
     * preference.
     */
    @Synchronized
    fun clear() {
        val store = value as AccountStore
        val lock = store.lock
        lock.lock()
        try {
            store.preferences.edit().clear().apply()
        } finally {
            lock.unlock()
        }
    }

    override fun getFlags(): Int {
        return (value as ContentInfo).flags
    }

    /**
     * True when no retries remain or a retry is already pending.
     */
    override fun test(input: Any): Boolean {
        val retry = value as RetryState
        return retry.remaining() <= 0 || retry.pending != null
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 8 prints its content info inside a `ContentInfoCompat{…}` label; other kinds
            // use the default string.
            8 -> "ContentInfoCompat{" + (value as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    override fun getClip(): ClipData {
        return (value as ContentInfo).clip
    }

    override fun getLinkUri(): Uri? {
        return (value as ContentInfo).linkUri
    }

    override fun getContentInfo(): ContentInfo {
        return value as ContentInfo
    }
}
