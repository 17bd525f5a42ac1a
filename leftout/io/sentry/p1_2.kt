/*
 * Packs many small callbacks and helpers into one class: an integer kind picks the behaviour, and
 * two untyped slots, first and second, hold the state that behaviour needs. Constructors and
 * companion factories set kind and fill the slots. Later interface calls cast those slots back to
 * concrete types, so an instance must be used only through the methods that match how it was
 * built. The behaviours include Rx mapping functions for bike, shop, trip and Modbus requests,
 * crash-report continuations, emoji span collection, cache directory lookup, key-template
 * handling, transport backend discovery, analytics dispatch, per-key write locks and a
 * cross-process file lock. Some methods write the slots lazily, as handleEmoji and
 * getBackendFactory do, so state carries over between calls on the same instance.
 */
package io.sentry

import android.bluetooth.BluetoothGattCharacteristic
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.media.MediaCodec
import android.os.BaseBundle
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.widget.EditText

import bike.cowboy.api.requests.BikeUpdateRequest
import bike.cowboy.api.requests.RequestBike
import bike.cowboy.bikecontroller.versions.BikeInfo
import bike.cowboy.business.models.Bike

import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.internal.measurement.d4_2
import com.google.crypto.tink.shaded.protobuf.B_2
import com.google.crypto.tink.shaded.protobuf.l_2

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.reflect.InvocationTargetException
import java.net.URL
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.regex.Matcher

import org.json.JSONException
import org.json.JSONStringer

import analytics.BreadcrumbEventReceiver
import analytics.CrashEventReceiver
import analytics.EventReceiver
import app.api.services.BikeApi
import applog.AppLog
import bikes.BikeRepository
import bikestate.BikeState
import bitmaps.BitmapStore
import app.ble.gatt.BikeBleClient
import ble.RetryPolicy
import bytes.ByteSequence
import bytes.OptionSet
import bytes.SegmentBuffer
import containers.KeyedArrayMap
import crashlytics.AppContextHolder
import app.crashlytics.ConsoleLogger
import crypto.CryptoKey
import crypto.KeyManagerBinding
import decoding.DecodeListener
import decoding.MarkableStream
import diskcache.CacheDirectoryProvider
import diskcache.WriteLock
import emojiinput.EditableFactoryProvider
import emojiinput.EmojiInputWatcher
import emojitext.EmojiRasterizer
import emojitext.EmojiSpanCallback
import emojitext.RasterizedEmojiSpan
import emojitext.WrappedSpannable
import gestures.DragBlock
import gestures.DragTarget
import http.HttpLogUtils
import http.RequestTemplate
import ingestion.JsonModel
import ingestion.LogContainer
import ingestion.LogEntry
import json.JsonEscapes
import keyparams.AesKeyParameters
import keyparams.AesVariant
import keyparams.KeyCreator
import listscroll.ListScrollState
import listscroll.ScrollAdapter
import app.modbus.ModbusRequest
import app.di.RequestBodies
import app.di.RetryTransformer2
import pagerscroll.PagerScrollState
import app.parcel.HexBytes
import pool.LockPool
import priority.InputPriority
import protos.KeyDataProto
import protos.KeyTemplateProto
import protos.MaterialType
import protos.PrefixType
import reporting.CrashController
import reporting.CrashHandler
import reporting.ReportTask
import reporting.ResourceUtils
import scrolling.ScrollBlock
import serialization.KeyCreatorRegistry
import serialization.KeySerialization
import serialization.KeySerializerEntry
import serialization.ParametersSerialization
import serialization.PrimitiveRegistry
import serialization.SerializationRegistryHolder
import serialization.SerializerKey
import serialization.SerializerRegistry
import settings.AppSettings
import app.shop.AccessoriesType
import app.shop.ProductMapper
import app.shop.ShopViewModel
import sinks.ValueSink
import sources.ValueSource
import state.StateValue
import tasks.PendingResult
import tasks.ResultContinuation
import tasks.ResultSource
import taskutil.TaskUtils
import text.StringPrefixes
import transport.RequestExecutor
import app.trips3.TripSyncRepository
import util.Checks
import util.ExceptionCapturingStream

/**
 * Implements several unrelated interfaces at once. Which of them work for an instance depends on
 * the constructor used, because a mismatched call fails when a slot is cast to the wrong type.
 */
class p1_2 : ValueSource, ResultContinuation, ValueSink, DragTarget, Function<Any, Any>, CacheDirectoryProvider, d4_2,
    DecodeListener, EmojiSpanCallback, RequestTemplate, KeyManagerBinding {

    /**
     * Tag set by the constructor. apply, then and drag branch on it, while the other methods
     * ignore it and rely only on what the slots contain. For example, the String constructor sets
     * 17 and the ExecutorService constructor sets 23.
     */
    @JvmField
    val kind: Int

    /**
     * First untyped slot. Its meaning depends on how the instance was built: for example a
     * Context, a key-to-lock map, a key type URL or the WrappedSpannable collected by handleEmoji.
     */
    @JvmField
    var first: Any? = null

    /**
     * Second untyped slot, paired with first. Depending on the constructor it holds, for example,
     * a LockPool, the cached backend map, a CrashHandler or an AesVariant.
     */
    @JvmField
    var second: Any? = null

    /**
     * The argument order is crossed: secondIn is stored in second and firstIn2 in first.
     */
    constructor(firstIn: Int, secondIn: Any?, firstIn2: Any?) {
        kind = firstIn
        second = secondIn
        first = firstIn2
    }

    /**
     * Leaves both slots null, so methods that fill a slot on first use, such as handleEmoji, start
     * from empty.
     */
    constructor(index: Int, i: Boolean) {
        kind = index
    }

    /**
     * Stores the slots in argument order, first then second. acquireFileLock uses it with kind 22
     * and encodeStrings with kind 5.
     */
    constructor(firstIn: Any?, firstIn2: Int, secondIn: Any?, secondIn2: Boolean) {
        kind = firstIn2
        first = firstIn
        second = secondIn
    }

    /**
     * Kind 17 holds a key type URL in first. getKeyType and newKeyData read it back as a String.
     */
    constructor(firstIn: String) {
        kind = 17
        first = firstIn
    }

    /**
     * Kind 23 pairs the executor in first with a fresh KeyedArrayMap in second.
     */
    constructor(executorService: ExecutorService) {
        kind = 23
        second = KeyedArrayMap()
        first = executorService
    }

    /**
     * Kind 11 builds the per-key lock table used by releaseKeyLock: a map from key to WriteLock,
     * plus a LockPool that recycles released locks. Any other index, including the 0 used by
     * getInstance, gets two empty CopyOnWriteArraySets.
     */
    constructor(index: Int) {
        kind = index
        when (kind) {
            11 -> {
                first = HashMap<Any, Any>()
                second = LockPool(1)
            }
            else -> {
                first = CopyOnWriteArraySet<Any>()
                second = CopyOnWriteArraySet<Any>()
            }
        }
    }

    /**
     * Kind 13 keeps a Context in first with second null. getBackendFactory reads a null second as
     * backends not yet discovered, and cacheDirectory reads it as use the cache root directly.
     */
    constructor(context: Context) {
        kind = 13
        second = null
        first = context
    }

    /**
     * Detects the development platform: first gets a platform name and second its version, and
     * both stay null when nothing is detected. A resource id other than 0 means the version string
     * resource exists. Otherwise the code probes for an asset file and marks the platform only if
     * opening it succeeds.
     */
    constructor(firebaseContext: AppContextHolder) {
        kind = 2
        val unityVersionId = ResourceUtils.getResourceId(firebaseContext.context, "com.google.firebase.crashlytics.unity_version", "string")

        val context = firebaseContext.context

        if (unityVersionId != 0) {
            first = "Unity"
            val unityVersion = context.resources.getString(unityVersionId)
            second = unityVersion
            ConsoleLogger.shared.debug("Unity Editor version is: $unityVersion")
        } else if (context.assets != null) {
            try {
                // Opening the asset is only a probe and the stream is closed at once. An
                // IOException means the asset is absent, and control falls through to clear both
                // slots.
                context.assets.open("flutter_assets/NOTICES.Z")?.close()

                // '.Z' file was found. App is a Flutter app.
                first = "Flutter"
                second = null
                ConsoleLogger.shared.debug("Development platform is: Flutter")
                // Returns early so that the slot clearing below does not overwrite the detected
                // platform.
                return
            } catch (ignored: IOException) {
            }
            first = null
            second = null
        } else {
            first = null
            second = null
        }
    }

    /**
     * Kind 6 wraps a codec CryptoInfo and keeps a Pattern, starting at (0, 0), in second.
     */
    constructor(info: MediaCodec.CryptoInfo) {
        kind = 6
        first = info
        second = MediaCodec.CryptoInfo.Pattern(0, 0)
    }

    /**
     * Kind 21 attaches an emoji watcher to the EditText, then installs a shared editable factory
     * on it.
     */
    constructor(editText: EditText, non_private_versions: Boolean) {
        kind = 21
        first = editText
        val watcher = EmojiInputWatcher(editText, non_private_versions)
        second = watcher
        editText.addTextChangedListener(watcher)

        // Make sure the ChangeWatcher factory is available.
        if (EditableFactoryProvider.factory == null) {
            // Double-checked locking: the factory is created at most once per process, and after
            // that the outer null check skips the lock.
            val lock = EditableFactoryProvider.LOCK
            synchronized(lock) {
                if (EditableFactoryProvider.factory == null) {
                    val nonPrivateFactory = EditableFactoryProvider()
                    try {
                        // Looks up the platform's ChangeWatcher class without initialising it. If
                        // that fails, watcherClass stays unset, but the factory is still
                        // installed.
                        EditableFactoryProvider.watcherClass = Class.forName("android.text.DynamicLayout\$ChangeWatcher", false, EditableFactoryProvider::class.java.classLoader)
                    } catch (e: Throwable) {
                    }
                    EditableFactoryProvider.factory = nonPrivateFactory
                }
            }
        }

        editText.setEditableFactory(EditableFactoryProvider.factory)
    }

    /**
     * Kind 3 keeps the CrashHandler in second and the executor in first. then reads both for this
     * kind.
     */
    constructor(n: CrashHandler, NPrivate: Executor, main: String) {
        kind = 3
        second = n
        first = NPrivate
    }

    /**
     * Kind 8 drives a list scroll state through a ScrollAdapter in mode 0. drag handles this kind
     * in its first branch.
     */
    constructor(imageLoader: ListScrollState) {
        kind = 8
        second = imageLoader
        first = ScrollAdapter(imageLoader, 0)
    }

    /**
     * Kind 15 is the pager counterpart of the list variant. drag's fallback branch handles it.
     */
    constructor(imageLoaderLegacy: PagerScrollState) {
        kind = 15
        second = imageLoaderLegacy
        first = ScrollAdapter(imageLoaderLegacy, 1)
    }

    companion object {

        /**
         * Process-wide instance. Volatile lets a reference published under the lock be seen by the
         * unlocked check in getInstance.
         */
        @JvmField
        @Volatile
        var instance: p1_2? = null

        @JvmStatic
        fun getInstance(): p1_2 {
            // Double-checked locking on the class object creates a single kind-0 instance, which
            // holds two empty CopyOnWriteArraySets.
            if (instance == null) {
                synchronized(p1_2::class.java) {
                    if (instance == null) {
                        instance = p1_2(0)
                    }
                }
            }

            return instance!!
        }

        @JvmStatic
        fun encodeStrings(vararg strings: String): p1_2 {
            try {
                val quotedStrings = arrayOfNulls<ByteSequence>(strings.size)
                val writer = SegmentBuffer()
                for (i in strings.indices) {
                    val s = strings[i]
                    val replacements = JsonEscapes.REPLACEMENT_CHARS
                    // Each string is written as a quoted JSON string literal
                    writer.writeByte(34)
                    val length = s.length
                    var last = 0
                    // Characters below U+0080 are replaced only when the table has an entry for
                    // them. Of the higher characters, only U+2028 and U+2029 are escaped.
                    // Everything else is skipped here and later copied in bulk.
                    for (index in 0 until length) {
                        val c = s[index]
                        val replacement: String?
                        if (c < '\u0080') {
                            replacement = replacements[c.code]
                            if (replacement == null) {
                                continue
                            }
                        } else if (c == '\u2028') {
                            replacement = "\\u2028"
                        } else {
                            if (c != '\u2029') {
                                continue
                            }
                            replacement = "\\u2029"
                        }
                        // Flushes the pending unescaped run, from last up to the current index,
                        // before writing the replacement. last then moves past the replaced
                        // character. For example, for a string whose only replaced character is at
                        // index 3, the first three characters are copied and then the replacement
                        // is written.
                        if (last < index) {
                            writer.writeRange(last, index, s)
                        }
                        writer.writeText(replacement)
                        last = index + 1
                    }
                    // Copies the tail after the last replacement, or the whole string when nothing
                    // needed escaping.
                    if (last < length) {
                        writer.writeRange(last, length, s)
                    }
                    writer.writeByte(34)
                    writer.readByte()
                    quotedStrings[i] = writer.readByteSequence(writer.size)
                }

                return p1_2(
                    strings.clone(),
                    5,
                    OptionSet.Factory.of(quotedStrings),
                false
                )
            } catch (e: IOException) {
                // An IOException is not expected from these buffer writes, so it is rethrown as an
                // AssertionError rather than declared.
                throw AssertionError(e)
            }
        }

        @JvmStatic
        fun acquireFileLock(context: Context): p1_2? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            try {
                val file = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(file, "rw").channel
                lock = channel.lock()
                return p1_2(channel, 22, lock, false)
            } catch (e: Throwable) {
                // Only I/O failures, errors and overlapping locks are ignored
                if (e !is IOException && e !is Error && e !is OverlappingFileLockException) {
                    // Any other exception type propagates unchanged, without cleanup.
                    throw e
                }
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e)
                // Releases whatever was acquired before the failure. The lock or the channel may
                // still be null, and IOExceptions while cleaning up are swallowed so the method
                // can still return null.
                try {
                    lock?.release()
                } catch (ignored: IOException) {
                }
                try {
                    channel?.close()
                } catch (ignored: IOException) {
                }
            }
            return null
        }
    }

    override fun handleEmoji(
        text: CharSequence,
        start: Int,
        end: Int,
        transformation: EmojiRasterizer
    ): Boolean {
        // When bit value 4 is set in the rasterizer's flags, no span is added, but true is still
        // returned so processing goes on.
        if ((transformation.flags and 4) > 0) {
            return true
        }

        // The spannable is created on first use and reused afterwards. The input is wrapped
        // directly when it is already Spannable and copied into a SpannableString otherwise. Later
        // calls add spans to this first object even if a different text is passed.
        if (first == null) {
            first = WrappedSpannable(
                if (text is Spannable) text else SpannableString(text)
            )
        }
        val span = RasterizedEmojiSpan(transformation)
        (first as WrappedSpannable).setSpan(span, start, end, 33)

        return true
    }

    override suspend fun drag(block: DragBlock) {
        // Kind 8 scrolls the list state, and every other kind is treated as the pager variant.
        // Both run at user-input priority, and an instance built for something else fails at the
        // cast.
        when (kind) {
            8 -> {
                val info = InputPriority.UserInput
                val r = ScrollBlock(this, block, null, 1)
                (second as ListScrollState).scroll(info, r)
            }
            else -> {
                val info = InputPriority.UserInput
                val r = ScrollBlock(this, block, null, 2)
                (second as PagerScrollState).scroll(info, r)
            }
        }
    }

    override fun onDecoded(request_result: Bitmap?, holder: BitmapStore) {
        // If the wrapped stream captured an exception while decoding, any decoded bitmap is put
        // back into the store before that exception is rethrown. Otherwise the call does nothing.
        val picasso = second as ExceptionCapturingStream

        val failurePlaceholderId = picasso.exception
        if (failurePlaceholderId != null) {
            if (request_result != null) {
                holder.put(request_result)
            }
            throw failurePlaceholderId
        }
    }

    override fun apply(t: Any): Any {
        // Rx mapping function chosen by kind. Each branch casts t and the slots to the types it
        // expects.
        return when (kind) {
            9 -> {
                val info = t as BikeInfo
                // Kind 9 builds a bike request from the reported software version, prefixed with v
                // when needed, and the MAC address of the bike in the stored state. A null version
                // name or a null bike throws.
                val version = StringPrefixes.ensurePrefix(info.softwareVersion.versionName!!, "v")
                val macAddress = (second as BikeState).bike!!.macAddress

                RequestBike(version, macAddress)
            }
            14 -> {
                val a = t as BikeState
                val hub = a.flags.enabled

                // Kind 14 yields an empty Maybe when the state's flag is off. Otherwise it fetches
                // products for the stored accessory category through the retry transformer and the
                // product mapper.
                if (!hub) {
                    Maybe.h<Any>()
                } else {
                    val accessory = (second as AccessoriesType).category
                    val api = (first as ShopViewModel).lazyApi

                    api.value.getProducts(accessory)
                        .g(RetryTransformer2())
                        .C(ProductMapper.instance)
                        .U()
                }
            }
            18 -> {
                val bike = t as RequestBike
                val tripData = second as ByteArray

                // Kind 18 sends the stored trip bytes as the body, together with the incoming bike
                // request, under the retry transformer.
                val api = (first as TripSyncRepository).repositoryLazy.value

                api.sendBikeRequest(bike, RequestBodies.fromBytes(tripData))
                    .g(RetryTransformer2())
            }
            25 -> {
                val throwable = t as Throwable
                val executor = first as RequestExecutor
                val request = second as ModbusRequest

                // Kind 25 is an error handler. Only a TimeoutException on a request allowing at
                // least one retry is resent, and the resend is retried up to retryCount times; any
                // other error is emitted again as it is. For example, retryCount 2 with a timeout
                // resends and retries up to 2 times, while retryCount 0 passes the timeout
                // through.
                if (request.retryCount < 1 || throwable !is TimeoutException) {
                    Single.error<Any>(throwable)
                } else executor.send(request)
                    .P(
                        1L,
                        TimeUnit.SECONDS
                    ).retry(request.retryCount.toLong())
            }
            26 -> {
                t as HexBytes
                val client = first as BikeBleClient
                val characteristic = second as BluetoothGattCharacteristic
                // Kind 26 uses t only for its type. It builds a request on the stored
                // characteristic, binds it to the client's request manager, and wraps it as a
                // Completable retried under RetryPolicy.
                val request = no.nordicsemi.android.ble.E_2(characteristic, 16)
                request.k(client.requestManager)
                val completable: Completable = k_2.E(request).retryWhen(RetryPolicy(client, 0))
                completable
            }
            else -> {
                // Any other kind updates the bike's registration id, taken from second, through
                // the repository's lazily created API.
                val bike = t as Bike
                val value: BikeApi = (first as BikeRepository).apiLazy.value
                val id = bike.id
                val registrationId = second as String

                value.updateBike(id, BikeUpdateRequest(registrationId = registrationId))
            }
        }
    }

    override fun getKeyType(): String {
        return first as String
    }

    /**
     * Null until handleEmoji has added at least one span.
     */
    override fun getResult(): Any? {
        return first as WrappedSpannable?
    }

    @Throws(JSONException::class)
    override fun buildRequestBody(): String {
        // Writes each log as its own JSON object followed by a newline, one object per line. An
        // empty container yields an empty string.
        return StringBuilder().apply {
            for (e in (second as LogContainer).logs) {
                val log: JsonModel = e as LogEntry
                val stringer = JSONStringer()
                stringer.`object`()
                log.write(stringer)
                stringer.endObject()

                append(stringer.toString())
                append('\n')
            }
        }.toString()
    }

    override fun cacheDirectory(): File? {
        val context = (first as Context)
        // Returns null when the context has no cache directory. With a name in second, it returns
        // that subdirectory's path without creating it.
        val cacheDirectory = context.cacheDir ?: return null

        val cacheDirName = second as String?
        return if (cacheDirName != null) {
            File(cacheDirectory, cacheDirName)
        } else {
            cacheDirectory
        }
    }

    override fun onBoundsObtained() {
        val queueManager = first as MarkableStream

        // Sets markLimit to the current buffer size while holding the stream's own monitor, so the
        // read of the size and the write of the limit happen together.
        synchronized(queueManager) { queueManager.markLimit = queueManager.buffer.size }
    }

    override fun onBeforeCalling(url: URL, headersLower: HashMap<*, *>) {
        // Logs only when the log level is at most 2. It works on a copy of the headers, so the
        // caller's map is not changed.
        if (AppLog.level <= 2) {
            AppLog.verbose("Calling $url...")

            val headersWithRedactedKey = HashMap<Any?, Any?>(headersLower)
            val apiKey = headersWithRedactedKey["apikey"] as String?
            if (apiKey != null) {
                val builder = StringBuilder()
                val matcher: Matcher = HttpLogUtils.API_KEY_PATTERN.matcher(apiKey)
                var last = 0
                // Every match of the pattern is replaced with -*** followed by the match's first
                // group, and the text between and after matches is kept as it is.
                while (matcher.find()) {
                    builder.append(apiKey.substring(last, matcher.start()))
                    builder.append("-***")
                    builder.append(matcher.group(1))
                    last = matcher.end()
                }
                if (last < apiKey.length) {
                    builder.append(apiKey.substring(last))
                }
                headersWithRedactedKey["apikey"] = builder.toString()
            }
            val tickets = headersWithRedactedKey["Tickets"] as String?
            if (tickets != null) {
                // The second header's pattern matches are replaced with :***.
                headersWithRedactedKey["Tickets"] = HttpLogUtils.TICKETS_PATTERN.matcher(tickets).replaceAll(":***")
            }

            AppLog.verbose("Headers: $headersWithRedactedKey")
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun getPrimitive(template: l_2): Any? {
        // Builds a raw, symmetric key serialization from the type URL in first and the given
        // template, parses it, and asks the global primitive registry for an instance of the class
        // stored in second.
        return PrimitiveRegistry.global.getPrimitive(
            SerializationRegistryHolder.global.parseKey(
                KeySerialization.create(
                    first as String,
                    template,
                    MaterialType.SYMMETRIC,
                    PrefixType.RAW,
                    null
                )
            ), second as Class<*>)
    }

    @Throws(GeneralSecurityException::class)
    override fun newKeyData(template: l_2): KeyDataProto {
        // Turns a template into new key data in three steps: parse the template into parameters,
        // create a key with the creator registered for that parameters class, then serialize the
        // key back. A missing creator or serializer throws GeneralSecurityException.
        val templateBuilder = KeyTemplateProto.newBuilder()
        templateBuilder.setTypeUrl(first as String)
        templateBuilder.setValue(template)
        templateBuilder.setOutputPrefixType(PrefixType.RAW)
        val descriptor = ParametersSerialization.create(templateBuilder.b() as KeyTemplateProto)
        val registry = SerializationRegistryHolder.global
        val parameters = registry.parseParameters(descriptor)

        val creatorRegistry = KeyCreatorRegistry.global
        // The creator lookup and the key creation both run while holding the creator registry's
        // lock.
        val key: CryptoKey = synchronized(creatorRegistry) {
            val creator = creatorRegistry.creatorMap.get(parameters.javaClass) as KeyCreator?
            if (creator == null) {
                throw GeneralSecurityException("Cannot create a new key for parameters " + parameters
                        + ": no key creator for this class was registered.")
            }
            creator.createKey(parameters)
        }

        val serializers = registry.registryRef.get() as SerializerRegistry
        val serializerKey = SerializerKey(key.javaClass, KeySerialization::class.java)
        val keySerializers = serializers.keySerializers
        // Checking containsKey first gives a named error instead of a failed cast on a missing
        // entry.
        if (!keySerializers.containsKey(serializerKey)) {
            throw GeneralSecurityException("No Key serializer for $serializerKey available")
        }
        val sv: KeySerialization = (keySerializers.get(serializerKey) as KeySerializerEntry).serializer.serializeKey(key)

        // Copies the serialized type URL, value and material type onto the builder's message one
        // field at a time.
        val keyData: B_2 = KeyDataProto.newBuilder()
        val typeUrl: String = sv.typeUrl
        keyData.f()
        KeyDataProto.applyTypeUrl(keyData.z0 as KeyDataProto, typeUrl)
        val value: l_2 = sv.value
        keyData.f()
        KeyDataProto.applyValue(keyData.z0 as KeyDataProto, value)
        val materialType: MaterialType = sv.keyMaterialType
        keyData.f()
        KeyDataProto.applyKeyMaterialType(keyData.z0 as KeyDataProto, materialType)
        return keyData.b() as KeyDataProto
    }

    override fun L() {
        (second as ResultSource).trySetResult(null)
    }

    override fun currentValue(): StateValue {
        // Returns the stored state value. updateValue always throws, so the value cannot be
        // changed through this interface.
        return first as StateValue
    }

    override fun updateValue(n: StateValue) {
        throw IllegalStateException()
    }

    override fun then(expanded: Any?): PendingResult {
        // For kind 3, null settings log a warning and give an already completed result. Otherwise
        // the result completes when both sending reports and the unsent-reports task, continued on
        // the stored executor, have completed.
        return when (kind) {
            3 -> {
                val result = expanded as AppSettings?
                if (result == null) {
                    ConsoleLogger.shared.warn("Received null app settings, cannot send reports at crash time.", null)
                    TaskUtils.completed(null)
                } else {
                    val n = second as CrashHandler

                    TaskUtils.whenAllComplete(
                        Arrays.asList(
                            CrashController.sendReports(n.controller),
                            n.controller.unsentReportsTask.continueOn(null, first as Executor)
                        )
                    )
                }
            }
            else -> {
                // Other kinds submit a report task, carrying this object and the Boolean, to the
                // controller's background worker.
                val negative = expanded as Boolean?
                (second as CrashController).backgroundWorker.submit(ReportTask(0, this, negative))
            }
        }
    }

    /**
     * Maps a backend name to a factory class name, then creates that class reflectively with its
     * no-argument constructor. The name-to-class map is built from the discovery service's
     * metadata on the first call and cached in second.
     */
    fun getBackendFactory(p0: String?): CctBackendFactory? {
        val factory: CctBackendFactory?
        if (second == null) {
            val context = first as Context
            var bundle: BaseBundle?
            try {
                val packageManager = context.packageManager
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    bundle = null
                } else {
                    val serviceInfo: ServiceInfo? = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java), 128
                    )
                    if (serviceInfo != null) {
                        bundle = serviceInfo.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        bundle = null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                bundle = null
            }
            val backends: Map<*, *>
            if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.")
                backends = Collections.emptyMap<Any, Any>()
            } else {
                val discovered = HashMap<String, String>()
                // Only String values under keys starting with backend: count. Each trimmed,
                // non-empty comma-separated name maps to the key without its 8-character prefix.
                // For example, backend:x with value a, b maps both a and b to x. A name listed
                // under two keys keeps whichever key is iterated last.
                for (key in bundle.keySet()) {
                    val value = bundle.get(key)
                    if (value is String && key.startsWith("backend:")) {
                        for (part in value.split(",")) {
                            val name = part.trim()
                            if (name.isNotEmpty()) {
                                discovered[name] = key.substring(8)
                            }
                        }
                    }
                }
                backends = discovered
            }
            // Even an empty map from a failed lookup is cached, so metadata discovery is not
            // retried on later calls.
            second = backends
        }

        // A name with no entry returns null without any logging.
        val className: String = (second as Map<*, *>)[p0] as String? ?: return null

        try {
            // Each reflective failure is logged and turned into a null result. A class that is not
            // a CctBackendFactory makes asSubclass throw ClassCastException, which none of these
            // catches handle.
            val cls: Class<out CctBackendFactory> =
                Class.forName(className).asSubclass(CctBackendFactory::class.java)
            factory = cls.getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w(
                "BackendRegistry",
                "Class $className is not found.",
                e
            )
            return null
        } catch (e: IllegalAccessException) {
            Log.w(
                "BackendRegistry",
                "Could not instantiate $className.",
                e
            )
            return null
        } catch (e: InstantiationException) {
            Log.w(
                "BackendRegistry",
                "Could not instantiate $className.",
                e
            )
            return null
        } catch (e: NoSuchMethodException) {
            Log.w(
                "BackendRegistry",
                "Could not instantiate $className",
                e
            )
            return null
        } catch (e: InvocationTargetException) {
            Log.w(
                "BackendRegistry",
                "Could not instantiate $className",
                e
            )
            return null
        }
        return factory
    }

    fun dispatchAnalyticsEvent(requestId: Int, extras: Bundle) {
        ConsoleLogger.shared.debug(String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", requestId, extras))
        // Messages without a name are ignored. params defaults to an empty bundle.
        val action = extras.getString("name")
        if (action != null) {
            val params = extras.getBundle("params") ?: Bundle()
            // An _o value of clx routes to the crash receiver in first; any other origin goes to
            // the breadcrumb receiver in second. A null receiver is skipped.
            val logger: EventReceiver? = if ("clx" == params.getString("_o")) first as CrashEventReceiver? else second as BreadcrumbEventReceiver?
            logger?.onEvent(params, action)
        }
    }

    fun releaseKeyLock(safeKey: String) {
        // Removes one holder from the key's WriteLock. When the count reaches zero, the entry is
        // removed from the table and offered back to the pool. The method throws if the key has no
        // entry or its count is already below 1.
        var releaseResult: WriteLock?
        synchronized(this) {
            val keyLock = first as HashMap<String, WriteLock>
            releaseResult = keyLock.get(safeKey)
            Checks.checkNotNull(releaseResult, "Argument must not be null")
            val e = releaseResult as WriteLock
            check(e.interestedThreads >= 1) { "Cannot release a lock that is not held, safeKey: $safeKey, interestedThreads: ${e.interestedThreads}" }
            e.interestedThreads = e.interestedThreads - 1
            if (e.interestedThreads == 0) {
                val firstKeyLock = first as HashMap<String, WriteLock>
                val removed = firstKeyLock.remove(safeKey)
                check(removed == e) { "Removed the wrong lock, expected to remove: $e, but actually removed: $removed, safeKey: $safeKey" }
                val pool = second as LockPool
                // The pool's queue has its own lock, taken while this object's monitor is held.
                // The pool keeps at most 10 spare locks, and extras are dropped.
                synchronized(pool.queue) {
                    if (pool.queue.size < 10) {
                        pool.queue.offer(removed)
                    }
                }
            }
        }
        // Unlocks after leaving this object's monitor, so the table is not locked during the
        // unlock.
        releaseResult!!.lock.unlock()
    }

    fun releaseFileLock() {
        try {
            (second as FileLock).release()
            (first as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    @Throws(GeneralSecurityException::class)
    fun createKeyParams(): AesKeyParameters {
        // Both the size and the variant must be set first, the size through setKeySize. A missing
        // value throws GeneralSecurityException.
        val size = first as Int? ?: throw GeneralSecurityException("Key size is not set")
        val variant = second as AesVariant? ?: throw GeneralSecurityException("Variant is not set")
        return AesKeyParameters(size, variant)
    }

    @Throws(InvalidAlgorithmParameterException::class)
    fun setKeySize(keySize: Int) {
        // Only 16 or 32 bytes are accepted, so for example 24 throws. The size is stored boxed in
        // first, where createKeyParams reads it.
        if (keySize != 16 && keySize != 32) {
            throw InvalidAlgorithmParameterException(
                String.format(
                    "Invalid key size %d; only 16-byte and 32-byte AES keys are supported",
                    keySize
                )
            )
        }
        first = Integer.valueOf(keySize)
    }
}
