/*
 * Bundles several unrelated jobs behind three untyped slots (first, second and third) plus a kind
 * code, and each method casts the slots to the types it expects. The companion feeds a possibly
 * gzip-compressed stream to an SvgParser and searches an element tree by id, while findBySelector
 * and computeBounds read a parsed root from first. Other constructors and setters fill the slots
 * for parsing a DSN, sizing a floating action button, building MAC keys, writing registers and
 * starting a remote activity. Calling a method on a holder filled for another job fails on the
 * first cast.
 */
package ui.selector

import app.async.j_2
import android.content.Intent
import android.util.Log
import android.view.ViewGroup
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.wear.remote.interactions.RemoteActivityHelper
import app.asi.Register
import app.asi.RegisterCommands
import app.asi.RegisterSession
import app.asi.ResetSession
import app.firmware.ProgressAction
import app.measurement.EventInterceptor
import app.ui.ActionDispatcher
import app.ui.WatchDetector
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import controller.RegisterWriteRequest
import io.reactivex.rxjava3.functions.Function
import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import java.net.URI
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.HashMap
import java.util.zip.GZIPInputStream
import widget.ParentView

/**
 * Which constructor or setter filled a slot decides what it means, and nothing records that choice
 * except kind, which only apply reads.
 */
class Holder : CallbackToFutureAdapter.Resolver, Function<Any?, Any?>, wg.e_2 {

    /**
     * Picks the branch in apply: 7 selects the RegisterSession path and any other value the
     * ResetSession path. The shown constructors assign 1, 2 or 9, so 7 comes only through the
     * constructors that take a kind.
     */
    val kind: Int
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    companion object {
        /**
         * Depth-first search that checks y first, then each child in order, descending into a
         * child container before moving to the next sibling, so the first match in document order
         * wins. Non-Element children are skipped, null means no element has the id, and y itself
         * must be an Element or the first cast throws.
         */
        fun findByName(y: Container, str: String): Element? {
            if (str == (y as Element).id) {
                return y
            }
            for (child in y.children()) {
                if (child !is Element) {
                    continue
                }
                if (str == child.id) {
                    return child
                }
                if (child is Container) {
                    val found = findByName(child, str)
                    if (found != null) {
                        return found
                    }
                }
            }
            return null
        }

        /**
         * Returns the document the parser built. The stream is closed in every case and a close
         * failure is only logged, while an exception from parsing still propagates after the
         * close.
         */
        fun parse(inputStream: InputStream): Holder? {
            val parser = SvgParser()
            parser.document = null
            parser.currentElement = null
            parser.skipping = false
            parser.inMetadata = false
            parser.metadataTag = null
            parser.metadataText = null
            parser.inStyle = false
            parser.styleText = null

            var inStream = inputStream
            if (!inStream.markSupported()) {
                inStream = BufferedInputStream(inStream)
            }

            try {
                // Detect gzip-compressed input by its little-endian magic number.
                inStream.mark(3)
                // mark(3) and reset put the two sniffed bytes back. On an empty stream both reads
                // return -1, giving -1 + (-1 shl 8) = -257, which never equals the magic, so the
                // input is parsed as plain.
                val test = inStream.read() + (inStream.read() shl 8)
                inStream.reset()
                if (test == GZIPInputStream.GZIP_MAGIC) {
                    inStream = BufferedInputStream(GZIPInputStream(inStream))
                }
            } catch (ignored: IOException) {
            }

            try {
                inStream.mark(1024 * 4)
                parser.parse(inStream)
            } finally {
                try {
                    inStream.close()
                } catch (e: IOException) {
                    Log.e("SVGParser", "Exception thrown closing input stream")
                }
            }

            return parser.document
        }
    }

    constructor(s: String?) {
        kind = 1

        try {
            io.sentry.util.i_2.C(s, "The DSN is required.")
            val uri = URI(s).normalize()
            val scheme = uri.scheme
            if (!("http".equals(scheme, ignoreCase = true) || "https".equals(scheme, ignoreCase = true))) {
                throw IllegalArgumentException("Invalid DSN scheme: $scheme")
            }

            val userInfo = uri.userInfo
            if (userInfo == null || userInfo.isEmpty()) {
                throw IllegalArgumentException("Invalid DSN: No public key provided.")
            }
            // Only the first two colon-separated parts are used: without a colon first stays null,
            // and ":s" fails because the public key is empty.
            val parts = userInfo.split(":")
            second = parts[0]
            if (second == null || (second as String).isEmpty()) {
                throw IllegalArgumentException("Invalid DSN: No public key provided.")
            }
            if (parts.size > 1) {
                first = parts[1]
            }
            var path = uri.path
            // Dropping one trailing slash lets /base/42/ still yield project id 42 instead of an
            // empty id.
            if (path.endsWith("/")) {
                path = path.substring(0, path.length - 1)
            }
            // The prefix runs up to and including the last slash; with no path at all it becomes
            // "/" and the empty project id is rejected.
            val projectIdPosition = path.lastIndexOf("/") + 1
            var rawPath = path.substring(0, projectIdPosition)
            if (!rawPath.endsWith("/")) {
                rawPath += "/"
            }
            val projectId = path.substring(projectIdPosition)
            if (projectId.isEmpty()) {
                throw IllegalArgumentException("Invalid DSN: A Project Id is required.")
            }

            third = URI(
                uri.scheme, null, uri.host, uri.port, rawPath + "api/" + projectId,
                null, null
            )
        } catch (e: Throwable) {
            // Every failure, including the IllegalArgumentExceptions above and URI syntax errors,
            // reaches the caller wrapped as the cause of a new IllegalArgumentException.
            throw IllegalArgumentException(e)
        }
    }

    /**
     * Kind 9: third is the button read by getWidth, getHeight, the padding getters and b, while
     * first and second supply fallback sizes.
     */
    constructor(textView: ExtendedFloatingActionButton, absAdapter: ParentView, actionDispatcher: ActionDispatcher) {
        kind = 9

        third = textView
        first = absAdapter
        second = actionDispatcher
    }

    constructor(z0: io.sentry.android.core.x_2) {
        kind = 2

        first = z0
        second = null
        third = null
    }

    constructor(z0: io.sentry.android.core.x_2, bArr: ByteArray) {
        kind = 2

        first = z0
        second = bArr
        third = null
    }

    /**
     * The size is in bytes: 16 or 32 is stored in first, and anything else is rejected with the
     * size in bits, so 24 reports 192.
     */
    @Throws(InvalidAlgorithmParameterException::class)
    fun setKeySize(i: Int) {
        if (i == 16 || i == 32) {
            first = i
        } else {
            throw InvalidAlgorithmParameterException(
                java.lang.String.format(
                    "Invalid key size %d; only 128-bit and 256-bit AES keys are supported",
                    i * 8
                )
            )
        }
    }

    @Throws(GeneralSecurityException::class)
    fun setTagSize(i: Int) {
        // Accepts 10 through 16 inclusive and stores the value in second.
        if (i < 10 || 16 < i) {
            throw GeneralSecurityException("Invalid tag size for AesCmacParameters: $i")
        }
        second = i
    }

    @Throws(GeneralSecurityException::class)
    fun buildKey(): jh.d_2 {
        val keySize = first as Int?
        if (keySize == null) throw GeneralSecurityException("key size not set")
        val tagSize = second as Int?
        if (tagSize == null) throw GeneralSecurityException("tag size not set")
        val variant = third as jh.c_2?
        if (variant == null) throw GeneralSecurityException("variant not set")
        return jh.d_2(keySize, tagSize, variant)
    }

    @Throws(GeneralSecurityException::class)
    fun buildAesCmacKey(): jh.a_2 {
        var params = first as jh.d_2?
        if (params == null) throw GeneralSecurityException("Cannot build without parameters and/or key material")
        val keyBytes = second as h9.k_2?
        if (keyBytes == null) throw GeneralSecurityException("Cannot build without parameters and/or key material")
        if ((keyBytes.z0 as ph.a_2).a.size != params.a) {
            throw GeneralSecurityException("Key size mismatch")
        }
        if (params.a()) {
            if (third == null) {
                throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
            }
        } else if (third != null) {
            throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
        }
        val outputPrefix: ph.a_2
        when (params.c) {
            jh.c_2.e -> {
                outputPrefix = ph.a_2.a(ByteArray(0))
            }
            jh.c_2.d, jh.c_2.c -> {
                outputPrefix = ph.a_2.a(ByteBuffer.allocate(5).put(0.toByte()).putInt(third as Int).array())
            }
            jh.c_2.b -> {
                outputPrefix = ph.a_2.a(ByteBuffer.allocate(5).put(1.toByte()).putInt(third as Int).array())
            }
            else -> {
                throw IllegalStateException("Unknown AesCmacParametersParameters.Variant: " + params.c)
            }
        }
        return jh.a_2(params, keyBytes, outputPrefix, third as Int?)
    }

    @Throws(GeneralSecurityException::class)
    fun buildHmacKey(): jh.i_2 {
        var params = first as jh.m_2?
        if (params == null) throw GeneralSecurityException("Cannot build without parameters and/or key material")
        val keyBytes = second as h9.k_2?
        if (keyBytes == null) throw GeneralSecurityException("Cannot build without parameters and/or key material")
        if ((keyBytes.z0 as ph.a_2).a.size != params.a) {
            throw GeneralSecurityException("Key size mismatch")
        }
        if (params.a()) {
            if (third == null) {
                throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
            }
        } else if (third != null) {
            throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
        }
        val outputPrefix: ph.a_2
        when (params.c) {
            jh.l_2.e -> {
                outputPrefix = ph.a_2.a(ByteArray(0))
            }
            jh.l_2.d, jh.l_2.c -> {
                outputPrefix = ph.a_2.a(ByteBuffer.allocate(5).put(0.toByte()).putInt(third as Int).array())
            }
            jh.l_2.b -> {
                outputPrefix = ph.a_2.a(ByteBuffer.allocate(5).put(1.toByte()).putInt(third as Int).array())
            }
            else -> {
                throw IllegalStateException("Unknown HmacParameters.Variant: " + params.c)
            }
        }
        return jh.i_2(params, keyBytes, outputPrefix, third as Int?)
    }

    /**
     * Builds a write request from the incoming Register's address and value, then chains a sync
     * command for it and a ProgressAction holding second, third and the session in first. The
     * branches differ only in that kind 7 passes a RegisterSession with 1, and any other kind
     * passes a ResetSession with 2.
     */
    override fun apply(psr: Any?): Any? {
        return when (kind) {
            7 -> {
                val register = psr as Register
                val registerSession = first as RegisterSession
                val slot = register.value
                val currentValue = register.address
                RegisterWriteRequest(currentValue, slot, null)
                        .send()
                        .A()
                        .c(RegisterCommands.syncRegister(register))
                        .p(ProgressAction(second as kotlin.jvm.internal.D_2, third as List<Any?>?, registerSession, 1))
            }
            else -> {
                val register = psr as Register
                val resetSession = first as ResetSession
                val slot = register.value
                val currentValue = register.address
                RegisterWriteRequest(currentValue, slot, null)
                        .send()
                        .A()
                        .c(RegisterCommands.syncRegister(register))
                        .p(ProgressAction(second as kotlin.jvm.internal.D_2, third as List<Any?>?, resetSession, 2))
            }
        }
    }

    /**
     * Validates the intent in first before anything is sent: it must use ACTION_VIEW, carry a data
     * Uri and include CATEGORY_BROWSABLE, or IllegalArgumentException is thrown. The completer is
     * then passed to the broadcast or the listeners below, and the return value is only Unit.
     */
    override fun attachCompleter(completer: j_2): Any? {
        val intent = first as Intent
        if (Intent.ACTION_VIEW != intent.action) {
            throw IllegalArgumentException(
                "Only ${Intent.ACTION_VIEW} " +
                    "action is currently supported for starting a remote activity"
            )
        }

        if (intent.data == null) {
            throw IllegalArgumentException(
                "Data Uri is " +
                    "required when starting a remote activity"
            )
        }

        val categories = intent.categories
        if (categories == null || !categories.contains(Intent.CATEGORY_BROWSABLE)) {
            throw IllegalArgumentException(
                "The category ${Intent.CATEGORY_BROWSABLE} " +
                    "must be present on the intent"
            )
        }

        val remoteActivityHelper = second as RemoteActivityHelper
        val dataClient = remoteActivityHelper.c
        val eventInterceptor =
            EventInterceptor(remoteActivityHelper, 29, completer, false)
        val context = remoteActivityHelper.a
        val executor = remoteActivityHelper.b
        // On a watch the intent goes out as a broadcast carrying the node id, which may be null,
        // and no data client task is started.
        if (WatchDetector.isWatch(context)) {
            val nodeId = third as String?
            context.sendBroadcast(
                RemoteActivityHelper.a(
                    intent,
                    RemoteActivityHelper.b_2(completer, 1),
                    nodeId,
                    "com.google.android.wearable.app"
                )
            )
        } else {
            val nodeId = third as String?
            if (nodeId != null) {
                val verifyNodeTask = dataClient.f(nodeId)
                verifyNodeTask
                    .f(
                        executor,
                        com.google.firebase.messaging.v_2(
                            eventInterceptor,
                            nodeId,
                            remoteActivityHelper,
                            intent,
                            completer
                        )
                    )
                verifyNodeTask.d(executor, ActionDispatcher(eventInterceptor, 0))
            } else {
                val apiClient = dataClient.h
                val request = Zf.X0(apiClient, 1)
                apiClient.b.d(0, request)
                val findCapableNodesTask = of.u_2.a(request, Zf.e_2.B0)
                val successListener = Km.c_2(eventInterceptor, completer, dataClient, remoteActivityHelper, intent)
                findCapableNodesTask.f(executor, successListener)
                val failureListener = Pe.m_2(eventInterceptor, 25)
                findCapableNodesTask.d(executor, failureListener)
            }
        }

        return Unit
    }

    /**
     * Any missing or zero width, zero height, or unit code 9, 2 or 3 on either dimension yields
     * the sentinel (-1, -1, -1, -1). Without a height, the viewBox ratio scales the width: width
     * 200 with a 100 by 50 viewBox gives 50 * 200 / 100 = 100, and with no viewBox the height
     * equals the width.
     */
    fun computeBounds(): TradeInViewModel {
        val viewModel = first as SvgRoot
        var f0: Length?
        var y0: Length?
        f0 = viewModel.width
        y0 = viewModel.height

        if (f0 == null || f0.isZero()) {
            return TradeInViewModel(-1f, -1f, -1f, -1f)
        }
        val f0Type = f0.unit
        if (f0Type == 9 || f0Type == 2 || f0Type == 3) {
            return TradeInViewModel(-1f, -1f, -1f, -1f)
        }

        val x1 = f0.floatValue()
        val y1: Float
        if (y0 != null) {
            val y0Type = y0.unit
            if (y0.isZero() || y0Type == 9 || y0Type == 2 || y0Type == 3) {
                return TradeInViewModel(-1f, -1f, -1f, -1f)
            }
            y1 = y0.floatValue()
        } else {
            y1 = (first as SvgRoot).viewBox?.let { (it.height * x1) / it.width } ?: x1
        }

        return TradeInViewModel(0f, 0f, x1, y1)
    }

    /**
     * An f1 of -1 takes the parent view's width, 0 or -2 takes the dispatcher's width, and any
     * other value is the width itself.
     */
    override fun getWidth(): Int = when ((third as ExtendedFloatingActionButton).f1) {
        -1 -> (first as ParentView).width
        0, -2 -> (second as ActionDispatcher).width
        else -> (third as ExtendedFloatingActionButton).f1
    }

    /**
     * Same choice for height using g1, except that 0 or -2 takes the measured height of the
     * dispatcher's target button.
     */
    override fun getHeight(): Int = when ((third as ExtendedFloatingActionButton).g1) {
        -1 -> (first as ParentView).height
        0, -2 -> ((second as ActionDispatcher).target as ExtendedFloatingActionButton).measuredHeight
        else -> (third as ExtendedFloatingActionButton).g1
    }

    override fun getPaddingStart(): Int = (third as ExtendedFloatingActionButton).Y0

    override fun getPaddingEnd(): Int = (third as ExtendedFloatingActionButton).Z0

    /**
     * A stored 0 becomes WRAP_CONTENT; other values, including -1 (MATCH_PARENT) and -2
     * (WRAP_CONTENT), pass through unchanged.
     */
    override fun b(): ViewGroup.LayoutParams {
        val button = third as ExtendedFloatingActionButton
        return ViewGroup.LayoutParams(
            if (button.f1 == 0) ViewGroup.LayoutParams.WRAP_CONTENT else button.f1,
            if (button.g1 != 0) button.g1 else ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Resolves only the #id form against the root in first, with the map in third as a cache.
     * Matching outer quotes are stripped and escaped quotes inside restored, backslash-newline
     * pairs are removed and backslash-A becomes a newline, so '#a\'b' looks up a'b. A lone #, any
     * other selector or null yields null, and the root's id is checked before the cache.
     */
    fun findBySelector(str: String?): Element? {
        if (str == null) {
            return null
        }

        var id = str
        if (id.startsWith("\"") && id.endsWith("\"")) {
            id = id.substring(1, id.length - 1).replace("\\\"", "\"")
        } else if (id.startsWith("'") && id.endsWith("'")) {
            id = id.substring(1, id.length - 1).replace("\\'", "'")
        }

        id = id.replace("\\\n", "").replace("\\A", "\n")

        if (id.length > 1 && id.startsWith("#")) {
            id = id.substring(1)

            return when {
                id.isEmpty() -> null
                id == (first as SvgRoot).id -> first as SvgRoot
                else -> {
                    // Lookups are cached, including ids that were not found.
                    val map = third as HashMap<String, Element?>
                    if (map.containsKey(id)) {
                        map[id]
                    } else {
                        findByName(first as SvgRoot, id).also { map[id] = it }
                    }
                }
            }
        }

        return null
    }
}
