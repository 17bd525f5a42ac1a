/*
 * Gathers unrelated static helpers on the companion of an abstract scanner type. The only scanner
 * behaviour here is stopScan, which relies on state kept by BleScannerImpl: the wrappers map, and
 * each wrapper's handler, lock and caches. The other helpers cover text spans, font table lookup,
 * read-only copies of collections and arrays, stream copying, polyline coding, packing floats into
 * a Long, executor setup, and functions that take a composer. Each composer function builds flag
 * words from changed, then either skips or resolves defaults. It then works inside paired
 * V(...)/t(false) groups and ends by storing a replay object in d of whatever v() returns.
 */
package app.util

import C.t_2
import C0.x0_2
import Eh.D_2
import G.B_2
import Gl.y_2
import H0.A_2
import H0.q_2
import Il.J0_2
import M.R2_2
import M.W0_2
import M.d0_2
import M.g2_2
import M.l1_2
import M.n1_2
import M.v_2
import M.w_2
import M.x_2
import M.y0_2
import N2.s_2
import Pk.I_2
import S.P_2
import S.T_2
import S.U0_2
import S.f1_2
import U.S0_2
import U.b0_2
import U.k0_2
import U.p1_2
import U.u_2
import Zj.K_2
import ak.L_2
import ak.N_2
import ak.O_2
import ak.f0_2
import ak.h0_2
import android.app.Activity
import android.app.KeyguardManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.BluetoothLeScanner
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.style.MetricAffectingSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.WindowManager
import androidx.compose.material3.MinimumInteractiveModifier
import androidx.fragment.app.E_2
import bike.cowboy.api.reponses.ReactionResponse
import bike.cowboy.app.features.safety.crash.CrashActivity
import com.google.android.material.datepicker.F_2
import sizing.H_2
import java.io.Closeable
import java.io.FileDescriptor
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.nio.Buffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import java.util.regex.Matcher
import java.util.regex.Pattern
import m0.C0_2
import m0.q0_2
import m0.t0_2
import tl.D0_2
import w.c0_2
import x.W_2
import y.F0_2
import y.H0_2

/**
 * Declares only the start operation as abstract. Stopping is shared here, but it assumes the
 * runtime type is BleScannerImpl.
 */
abstract class BleScanner {
    /**
     * Subclasses decide how the list, settings and handler are used. stopScan later looks up the
     * wrapper registered for the same callback object.
     */
    abstract fun startScan(list: List<*>, settings: BleScanSettings, callback: BleScanCallback, handler: Handler)

    /**
     * Does nothing for a callback that has no registered wrapper. A null callback throws
     * IllegalArgumentException before any state is touched.
     */
    open fun stopScan(callback: BleScanCallback?) {
        if (callback == null) {
            throw IllegalArgumentException("callback is null")
        }
        // Any other subclass of BleScanner fails here with ClassCastException, because the wrapper
        // map lives only on BleScannerImpl.
        val scanner = this as BleScannerImpl
        // Removes the wrapper while holding the map's monitor, so two threads cannot both receive
        // the same wrapper and stop it twice.
        val wrapper: ScanCallbackWrapper? = synchronized(scanner.wrappers) {
            scanner.wrappers.d(callback) as ScanCallbackWrapper?
        }

        if (wrapper != null) {
            // Sets the flag before clearing the handler queue. Work already running on the handler
            // can then see that the scan ended, even though its messages are removed next.
            wrapper.stopped = true
            // Passing null drops every pending callback and message on this handler, not just the
            // ones this wrapper posted.
            wrapper.handler.removeCallbacksAndMessages(null)
            // Clears the three caches under the wrapper's own lock, the same object other code
            // locks to read or fill them.
            synchronized(wrapper.lock) {
                wrapper.resultCache.clear()
                wrapper.deviceCache.clear()
                wrapper.entryCache.clear()
            }

            // Stops the platform scan only when an adapter and an LE scanner are present.
            // bluetoothLeScanner can be null, for example while Bluetooth is off, and then only
            // the local cleanup above happens.
            val defaultAdapter = BluetoothAdapter.getDefaultAdapter()
            if (defaultAdapter != null) {
                val bluetoothLeScanner: BluetoothLeScanner? = defaultAdapter.bluetoothLeScanner
                if (bluetoothLeScanner != null) {
                    bluetoothLeScanner.stopScan(wrapper.scanCallback)
                }
            }
        }
    }

    companion object {
        /**
         * Shared scanner filled lazily by getInstance. Because it is a public mutable field,
         * assigning it replaces the object that later getInstance calls return.
         */
        @JvmField
        var instance: BleScannerImpl? = null

        @JvmField
        var defaultCallback: Ik.b_2? = null

        /**
         * Throws NullPointerException if j.a_2.m finds no drawable for resId. The drawable is then
         * converted by ic.n_2.w with default arguments.
         */
        @JvmStatic
        fun loadBitmap(resId: Int, context: Context): Bitmap {
            val drawable: Drawable = j.a_2.m(context, resId)!!
            return ic.n_2.w(drawable, 0, 0, 7)
        }

        /**
         * Throws NullPointerException when r1.p_2.a returns null for the resource.
         */
        @JvmStatic
        fun loadTypeface(resId: Int, context: Context): Typeface {
            return r1.p_2.a(resId, context)!!
        }

        @JvmStatic
        fun lookupValue(holder: H0.n_2, key: A_2): Any? {
            return holder.b.get(key)
        }

        /**
         * Synchronized on the companion, so concurrent first calls create only one BleScannerImpl.
         * Later calls return whatever instance holds.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): BleScanner {
            var scanner = instance
            if (scanner != null) {
                return scanner
            } else {
                scanner = BleScannerImpl()
                instance = scanner
                return scanner
            }
        }

        /**
         * Uses the skeleton "yMMMd" with the default locale at call time, so the output follows
         * the device locale.
         */
        @JvmStatic
        fun formatDate(millis: Long): String {
            return F_2.b("yMMMd", Locale.getDefault()).format(Date(millis))
        }

        /**
         * Keeps the receiver alive past onReceive by taking its pending result and handing it,
         * with the block and a new scope, to H_2 launched on that scope.
         */
        @JvmStatic
        fun launchAsync(receiver: BroadcastReceiver, context: dk.j_2, block: mk.n_2) {
            val scope = Pg.d_2.e(Pg.d_2.O(context, emptyContext()))
            // goAsync must be called while the receiver is still inside onReceive. Calling this
            // helper from anywhere else breaks that rule.
            val result = receiver.goAsync()
            u0.f_2.E(scope, null, null, H_2(block, scope, result, null), 3)
        }

        /**
         * Chooses between two layout resources only by the Boolean from item.b().
         */
        @JvmStatic
        fun getLayoutRes(item: B6.i_2): Int {
            return if (item.b()) 2130968926 else 2130968928
        }

        /**
         * Returns the 5-bit field starting at shift. For example, value 864 with shift 5 gives 864
         * >> 5 = 27, and 27 and 31 = 27.
         */
        @JvmStatic
        fun extractBits(value: Int, shift: Int): Int {
            return (value shr shift) and 0x1f
        }

        /**
         * If modifier.b(g0.i_2.z0) is true, returns the modifier as is. Otherwise it appends the
         * element from C.m_2(composerImpl, 20) inside its own V/t(false) group.
         */
        @JvmStatic
        fun rememberModifier(composer: U.m_2, modifier: g0.m_2): g0.m_2 {
            if (modifier.b(g0.i_2.z0)) {
                return modifier
            }
            val composerImpl = composer as U.n_2
            composerImpl.V(1219399079)
            val result = modifier.a(g0.j_2.b, C.m_2(composerImpl, 20)) as g0.m_2
            composerImpl.t(false)
            return result
        }

        // Locates the emoji metadata inside the font's "meta" table.
        @JvmStatic
        @Throws(IOException::class)
        fun parseMetadataBox(buffer: MappedByteBuffer): Y1.b_2 {
            // Works on a duplicate so the caller's buffer keeps its position and byte order. All
            // later position moves and order changes apply only to the copy.
            val duplicate = buffer.duplicate()
            duplicate.order(ByteOrder.BIG_ENDIAN)
            (duplicate as Buffer).position(duplicate.position() + 4)
            // Reads the table count as an unsigned 16-bit value. The header fields before and
            // after it (4 and 6 bytes) are skipped by moving the position.
            val tableCount = duplicate.getShort().toInt() and 0xffff
            // Rejects more than 100 tables, so a corrupt count cannot drive a long scan over the
            // mapped file.
            if (tableCount > 100) {
                throw IOException("Cannot read metadata.")
            }
            (duplicate as Buffer).position(duplicate.position() + 6)
            var mapIndex = 0
            var tableIndex = 0
            var metaOffset = -1L
            // Each table record is 16 bytes: tag, 4 skipped, unsigned offset, 4 skipped. The
            // offset is read before the tag check, so on break metaOffset already holds the
            // matching record's offset.
            while (true) {
                if (tableIndex >= tableCount) {
                    // Resets the offset when no record matched, because the last record read left
                    // its own offset in metaOffset.
                    metaOffset = -1L
                    break
                }
                val tag = duplicate.getInt()
                (duplicate as Buffer).position(duplicate.position() + 4)
                metaOffset = duplicate.getInt().toLong() and 0xffffffffL
                (duplicate as Buffer).position(duplicate.position() + 4)
                if (1835365473 == tag) {
                    break
                }
                tableIndex++
            }
            if (metaOffset != -1L) {
                // metaOffset is absolute in the file, while position is just past the table
                // directory. The difference moves forward to the table, then 12 header bytes are
                // skipped to reach the map count.
                val skip = (metaOffset - duplicate.position()).toInt()
                (duplicate as Buffer).position(duplicate.position() + skip)
                (duplicate as Buffer).position(duplicate.position() + 12)
                val dataMapCount = duplicate.getInt().toLong() and 0xffffffffL
                while (mapIndex < dataMapCount) {
                    // Each data map entry is 12 bytes: tag, offset relative to the table start,
                    // and a length that is read and discarded. Entries whose tag matches neither
                    // constant are skipped.
                    val tag = duplicate.getInt()
                    val dataOffset = duplicate.getInt().toLong() and 0xffffffffL
                    duplicate.getInt()
                    if (1164798569 != tag && 1701669481 != tag) {
                        mapIndex++
                        continue
                    }
                    (duplicate as Buffer).position((dataOffset + metaOffset).toInt())
                    val metadata = Y1.b_2()
                    // The embedded data is little-endian, unlike the big-endian table headers, so
                    // the order changes only after the header walk is done.
                    duplicate.order(ByteOrder.LITTLE_ENDIAN)
                    // The absolute getInt does not move the position. tablePosition is the current
                    // position plus the stored root offset.
                    val rootOffset = duplicate.getInt(duplicate.position())
                    val tablePosition = duplicate.position() + rootOffset
                    metadata.b = duplicate
                    metadata.a = tablePosition
                    // The int at tablePosition is subtracted from it to get c, and the short at
                    // that spot becomes d. All four fields of the result refer back into the
                    // duplicate buffer.
                    val vtablePosition = tablePosition - duplicate.getInt(tablePosition)
                    metadata.c = vtablePosition
                    metadata.d = metadata.b.getShort(vtablePosition)
                    return metadata
                }
            }
            // Reached when no table matched or no data map entry had either accepted tag. Both
            // cases report the same error.
            throw IOException("Cannot read metadata.")
        }

        /**
         * In single mode it returns at most one value. Otherwise it returns the result of L_2.h0
         * over either the whole set or, when current is non-null, L_2.v0 of h0_2.g(set, current).
         */
        @JvmStatic
        fun pickEnum(set: Set<Any?>, first: Enum<*>?, second: Enum<*>?, current: Enum<*>?, single: Boolean): Any? {
            // available prefers first over second and is null when neither is in the set. For
            // example, with set {second}, current null gives second.
            if (single) {
                val available: Enum<*>? = if (set.contains(first)) {
                    first
                } else if (set.contains(second)) {
                    second
                } else {
                    null
                }

                // With first available and current equal to second, the result is null. In every
                // other case current wins when non-null, else available.
                return if (available == first && current == second) {
                    null
                } else {
                    current ?: available
                }
            }
            return L_2.h0((if (current != null) L_2.v0(h0_2.g(set, current)) else set) as Iterable<*>)
        }

        /**
         * The span range is found by searching the whole builder text through y_2.y starting at 0,
         * not from a caller-supplied offset. Its end is the start plus text.length.
         */
        @JvmStatic
        fun applySpanToText(builder: SpannableStringBuilder, span: MetricAffectingSpan, text: String) {
            val fullText: String = builder.toString()
            val startIndex = y_2.y(fullText, text, 0, true, 2)
            builder.setSpan(span, startIndex, text.length + startIndex, 18)
        }

        /**
         * Same search as applySpanToText, but a -1 result leaves the builder unchanged, and the
         * size factor is fixed at 0.7f.
         */
        @JvmStatic
        fun applyUnitSpan(builder: SpannableStringBuilder, unit: String) {
            val fullText: String = builder.toString()
            val startIndex: Int = y_2.y(fullText, unit, 0, true, 2)
            val endIndex: Int = unit.length + startIndex

            if (startIndex != -1) {
                builder.setSpan(RelativeSizeSpan(0.7f), startIndex, endIndex, 18)
            }
        }

        /**
         * Each run of whitespace and ASCII letters gets a 0.66f relative size. Digits and other
         * symbols keep the base size.
         */
        @JvmStatic
        fun buildSpannedText(s: String): SpannableStringBuilder {
            val spannableText = SpannableStringBuilder(s)
            val pattern: Pattern = Pattern.compile("[\\sa-zA-Z]+")
            val matcher: Matcher = pattern.matcher(s)

            while (matcher.find()) {
                val unitSpan = RelativeSizeSpan(0.66f)
                val unit: String = matcher.group()
                // The range is found by searching the builder again rather than from
                // matcher.start(). A run whose text also appears earlier is therefore placed at
                // that earlier match.
                applySpanToText(spannableText, unitSpan, unit)
            }

            return spannableText
        }

        /**
         * finish runs right after startActivity, so the new screen replaces this one in the back
         * stack.
         */
        @JvmStatic
        fun startActivityAndFinish(intent: Intent, activity: Activity) {
            activity.startActivity(intent)
            activity.finish()
        }

        /**
         * finishAffinity also closes the activities below this one that share its affinity, not
         * just the current one.
         */
        @JvmStatic
        fun startActivityAndFinishAffinity(activity: E_2, intent: Intent) {
            activity.startActivity(intent)
            activity.finishAffinity()
        }

        /**
         * Builds the continuation for block with receiver and completion, then dispatches it
         * through Nl.i_2.a with K_2.a.
         */
        @JvmStatic
        fun runCoroutine(block: mk.n_2, receiver: Il.a_2, completion: Il.a_2) {
            try {
                val continuation = ek.h_2.b(ek.h_2.a(block, receiver, completion))
                Nl.i_2.a(continuation, K_2.a, null)
            } catch (error: Throwable) {
                // On any failure while starting, completion is first resumed with the wrapped
                // error, so a waiting caller is not left hanging. The error is then rethrown to
                // this caller.
                completion.resumeWith(bh.b_2.q(error))
                throw error
            }
        }

        /**
         * Bits of defaults override arguments: 1 forces primaryFlag to false, 2 forces
         * secondaryFlag to false, and 4 drops parameter. For example, defaults 5 gives first
         * false, no set, and second equal to secondaryFlag.
         */
        @JvmStatic
        fun createOptions(kind: D0_2, primaryFlag: Boolean, secondaryFlag: Boolean, parameter: I_2?, defaults: Int): Qk.a_2 {
            val first = if ((defaults and 1) != 0) false else primaryFlag
            val second = if ((defaults and 2) != 0) false else secondaryFlag
            var type = parameter
            if ((defaults and 4) != 0) {
                type = null
            }
            val set = if (type != null) f0_2.b(type) else null
            // second is passed before first, so the constructor's argument order differs from this
            // method's parameter order.
            return Qk.a_2(kind, null, second, first, set, null, 34, null)
        }

        /**
         * Copies symbol, text, authorName and quantity field by field. No other response fields
         * are carried over.
         */
        @JvmStatic
        fun toReactionItem(response: ReactionResponse): Da.e_2 {
            return Da.e_2(response.symbol, response.text, response.authorName, response.quantity)
        }

        /**
         * Sizes 0 and 1 use a shared empty value and a singleton. Larger lists are copied into a
         * new ArrayList first, so later changes to the input do not show in the result.
         */
        @JvmStatic
        fun unmodifiableList(list: List<*>): List<*> {
            return when (list.size) {
                0 -> N_2.b
                1 -> Collections.singletonList(L_2.K(list))
                else -> Collections.unmodifiableList(ArrayList(list))
            }
        }

        @JvmStatic
        fun unmodifiableMap(map: Map<*, *>): Map<*, *> {
            return when (map.size) {
                0 -> {
                    O_2.b
                }
                1 -> {
                    val entry = L_2.J(map.entries) as Map.Entry<*, *>
                    Collections.singletonMap(entry.key, entry.value)
                }
                else -> {
                    // The LinkedHashMap copy keeps the input's iteration order and cuts the link
                    // to the original map.
                    Collections.unmodifiableMap(LinkedHashMap<Any?, Any?>(map))
                }
            }
        }

        /**
         * Codes without an explicit branch, such as 0, 3 or 11, all read as "valid token". Only
         * 127 is described as invalid.
         */
        @JvmStatic
        fun describeToken(token: Byte): String {
            return when (token) {
                1.toByte() -> {
                    "quotation mark '\"'"
                }
                4.toByte() -> {
                    "comma ','"
                }
                5.toByte() -> {
                    "colon ':'"
                }
                6.toByte() -> {
                    "start of the object '{'"
                }
                7.toByte() -> {
                    "end of the object '}'"
                }
                8.toByte() -> {
                    "start of the array '['"
                }
                9.toByte() -> {
                    "end of the array ']'"
                }
                2.toByte() -> {
                    "string escape sequence '\\'"
                }
                10.toByte() -> {
                    "end of the input"
                }
                127.toByte() -> {
                    "invalid token"
                }
                else -> {
                    "valid token"
                }
            }
        }

        /**
         * Lets the crash screen appear over the lock screen and turn the display on. The way this
         * is done depends on the SDK level.
         */
        @JvmStatic
        fun showOverLockscreen(activity: CrashActivity) {
            if (Build.VERSION.SDK_INT >= 27) {
                L4.b_2.e(activity)
                L4.b_2.f(activity)
            } else {
                // Below SDK 27, the same effect is requested through window flags, added on top of
                // any flags the window already has.
                activity.window.addFlags(
                    129 or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                )
            }

            // Runs on both paths, after the lock-screen settings. The null callback means the
            // outcome of the dismiss request is not reported back.
            val keyguardManager = activity.getSystemService("keyguard") as KeyguardManager
            keyguardManager.requestDismissKeyguard(activity, null)
        }

        /**
         * Adds element hash codes with Int overflow wrapping, and counts a null element as 0. The
         * sum does not depend on iteration order: hashes 3, null and 4 give 7.
         */
        @JvmStatic
        fun hashCodeSum(collection: Jf.k_2): Int {
            val iterator = collection.iterator()
            var sum = 0
            while (iterator.hasNext()) {
                val element = iterator.next()
                sum += element?.hashCode() ?: 0
            }
            return sum
        }

        /**
         * Each parameter owns a 3-bit slot in changed, starting with expanded at 0xe. Content is
         * shown only while the W_2 state reports b or c as true, and a replay object is stored at
         * the end.
         */
        @JvmStatic
        fun toggleContent(
            expanded: Boolean,
            onDismissRequest: mk.a_2,
            modifier: g0.m_2,
            offset: Long,
            scrollState: H0_2,
            properties: Z0.E_2,
            content: c0.a_2,
            composer: U.m_2,
            changed: Int,
            defaults: Int
        ) {
            val composerImpl = composer as U.n_2
            composerImpl.W(-2135362555)
            // A slot is computed only when changed leaves it zero. It is then set to 4 or 2
            // depending on the composer's check of that argument, and a non-zero incoming slot is
            // kept as is.
            var dirty = if ((changed and 0xe) == 0) {
                (if (composerImpl.h(expanded)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or if (composerImpl.i(onDismissRequest)) 32 else 16
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or if (composerImpl.g(modifier)) 256 else 128
            }
            // Bit 8 of defaults marks offset as defaulted. Its slot is then forced to 0xc00
            // instead of checking the passed offset.
            val offsetDefault = defaults and 8
            if (offsetDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or if (composerImpl.f(offset)) 2048 else 1024
            }
            // The scrollState slot is marked only when changed leaves it empty, and the properties
            // slot (0x30000) is always marked. Both values are replaced in the defaults branch
            // below.
            var dirty2 = (if ((0xe000 and changed) == 0) dirty or 0x2000 else dirty) or 0x30000
            if ((0x380000 and changed) == 0) {
                dirty2 = dirty2 or if (composerImpl.i(content)) 1048576 else 524288
            }
            var currentOffset = offset
            val currentScrollState: H0_2
            val currentProperties: Z0.E_2
            // Skips all work only when every masked slot matches the constant and B() is true. The
            // incoming scroll state and properties are then kept for the replay object.
            if ((0x2db6db and dirty2) == 599186 && composerImpl.B()) {
                composerImpl.O()
                currentScrollState = scrollState
                currentProperties = properties
            } else {
                composerImpl.Q()
                val dirty3: Int
                // When bit 0 of changed is set and A() is false, the passed values are kept.
                // Otherwise the defaults are built, including a new offset only when bit 8 of
                // defaults was set.
                if ((changed and 1) != 0 && !composerImpl.A()) {
                    composerImpl.O()
                    currentProperties = properties
                    dirty3 = dirty2 and 0xe000.inv()
                    currentScrollState = scrollState
                } else {
                    if (offsetDefault != 0) {
                        currentOffset = bh.b_2.b(0f, 0f)
                    }
                    // In this branch the scrollState and properties arguments are not used; fresh
                    // defaults always take their place.
                    currentScrollState = F0_2.a(0, composerImpl, 1)
                    dirty3 = dirty2 and 0xe000.inv()
                    currentProperties = Z0.E_2(true, false, false, null, false, false, 62, null)
                }
                composerImpl.u()
                composerImpl.V(-492369756)
                // The W_2 holder is created only when K() returns the U.l_2.a sentinel. That
                // object is then given to h0, so the same instance is read back on later passes.
                var cachedState = composerImpl.K()
                val empty = U.l_2.a
                if (cachedState === empty) {
                    cachedState = W_2(false)
                    composerImpl.h0(cachedState)
                }
                composerImpl.t(false)
                val transitionState = cachedState as W_2
                // The new expanded value is passed to the state every time, before its b and c
                // values decide whether anything is drawn.
                transitionState.b(expanded)
                if (transitionState.b.value as Boolean || transitionState.c.value as Boolean) {
                    composerImpl.V(-492369756)
                    var cachedOrigin = composerImpl.K()
                    if (cachedOrigin === empty) {
                        val center = C0_2.c
                        cachedOrigin = u_2.A(C0_2(center), b0_2.C0)
                        composerImpl.h0(cachedOrigin)
                    }
                    composerImpl.t(false)
                    val transformOrigin = cachedOrigin as k0_2
                    val density = composerImpl.l(x0_2.e) as V0.c_2
                    composerImpl.V(-1751434383)
                    // Rebuilds the x_2 callback when g(transformOrigin) is true or nothing has
                    // been stored yet. Otherwise the stored callback is reused.
                    val originChanged = composerImpl.g(transformOrigin)
                    var cachedCallback = composerImpl.K()
                    if (originChanged || cachedCallback === empty) {
                        cachedCallback = x_2(transformOrigin, 0)
                        composerImpl.h0(cachedCallback)
                    }
                    val onPositioned = cachedCallback as mk.n_2
                    composerImpl.t(false)
                    // The flag word keeps onDismissRequest's slot (0x70), because it is the second
                    // argument in both calls. It moves the properties slot (bits 16 to 18) down 9
                    // bits into the third slot, matching currentProperties. It marks the fourth
                    // slot, which holds the content lambda, as 0xc00.
                    Z0.p_2.a(
                        y0_2(currentOffset, density, onPositioned, null), onDismissRequest, currentProperties,
                        Il.H_2.u(composerImpl, -47803778, v_2(transitionState, transformOrigin, currentScrollState, modifier, content, 0)),
                        composerImpl,
                        (dirty3 and 0x70) or 0xc00 or ((dirty3 shr 9) and 0x380), 0
                    )
                }
            }
            // The replay object gets the resolved offset, scroll state and properties together
            // with the original changed and defaults.
            val scope = composerImpl.v()
            if (scope != null) {
                scope.d = w_2(expanded, onDismissRequest, modifier, currentOffset, currentScrollState, currentProperties, content, changed, defaults)
            }
        }

        /**
         * Forwards to n1_2.b. Only onClick and content are checked against changed; the other
         * slots are preset by 0x6db0.
         */
        @JvmStatic
        fun interactiveSurface(
            onClick: mk.a_2,
            modifier: g0.m_2,
            enabled: Boolean,
            contentPadding: C.x0_2,
            interactionSource: B.l_2,
            content: c0.a_2,
            composer: U.m_2,
            changed: Int
        ) {
            val composerImpl = composer as U.n_2
            composerImpl.W(-1988562892)
            // 0x6db0 fixes the slots for modifier, enabled, contentPadding and interactionSource.
            // Only the onClick and content slots depend on the composer checks.
            var dirty = (if ((changed and 0xe) == 0) changed or (if (composerImpl.i(onClick)) 4 else 2) else changed) or 0x6db0
            if ((changed and 0x70000) == 0) {
                dirty = dirty or if (composerImpl.i(content)) 131072 else 65536
            }
            val currentModifier: g0.m_2
            val currentPadding: C.x0_2
            val currentSource: B.l_2
            var currentEnabled = enabled
            // On the skip path, the passed modifier, padding and source are recorded for replay.
            if ((0x5b6db and dirty) == 74898 && composerImpl.B()) {
                composerImpl.O()
                currentModifier = modifier
                currentPadding = contentPadding
                currentSource = interactionSource
            } else {
                // In this branch the passed modifier, enabled flag and contentPadding are not
                // used: n1_2.b always receives g0.j_2.b, true and l1_2.a.
                val defaultModifier = g0.j_2.b
                val defaultPadding = l1_2.a
                composerImpl.V(-492369756)
                val cached = composerImpl.K()
                val source = if (cached === U.l_2.a) kotlin.jvm.internal.l_2.h(composerImpl) else cached
                composerImpl.t(false)
                currentSource = source as B.l_2
                // dirty and 0x7fffe drops bit 0 and keeps every slot up to content, so n1_2.b
                // receives the same slot layout as this function.
                n1_2.b(onClick, defaultModifier, true, defaultPadding, currentSource, content, composerImpl, dirty and 0x7fffe)
                currentModifier = defaultModifier
                currentPadding = defaultPadding
                currentEnabled = true
            }
            val scope = composerImpl.v()
            if (scope != null) {
                scope.d = M.y_2(onClick, currentModifier, currentEnabled, currentPadding, currentSource, content, changed, 0)
            }
        }

        /**
         * Its slots are 2 bits wide at 3-bit spacing: 6, 0x30, 0x180 and so on. Colour pairs are
         * chosen by enabled before the call to f1_2.b.
         */
        @JvmStatic
        fun chipRow(
            onClick: mk.a_2,
            modifier: g0.m_2,
            enabled: Boolean,
            shape: q0_2,
            colors: S.h0_2,
            interactionSource: B.l_2,
            content: mk.n_2,
            composer: U.m_2,
            changed: Int
        ) {
            val composerImpl = composer as U.n_2
            composerImpl.W(1594730011)
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.i(onClick)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composerImpl.g(modifier)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composerImpl.h(enabled)) 256 else 128
            }
            // The shape slot is always marked 0x400. Because the passed shape is never checked, a
            // new shape does not count as a change.
            if ((changed and 0xc00) == 0) {
                dirty = dirty or 0x400
            }
            // The colors slot is checked here. The interactionSource slot is forced to 0x30000
            // like the other unchecked arguments.
            var dirty2 = (if ((changed and 0x6000) == 0) dirty or (if (composerImpl.g(colors)) 16384 else 8192) else dirty) or 0x30000
            if ((0x180000 and changed) == 0) {
                dirty2 = dirty2 or if (composerImpl.i(content)) 1048576 else 524288
            }
            val currentShape: q0_2
            val currentSource: B.l_2
            // Skips only when the masked slots match and B() is true. The passed shape and source
            // are then kept for replay.
            if ((0x92493 and dirty2) == 599186 && composerImpl.B()) {
                composerImpl.O()
                currentShape = shape
                currentSource = interactionSource
            } else {
                composerImpl.Q()
                val dirty3: Int
                if ((changed and 1) != 0 && !composerImpl.A()) {
                    composerImpl.O()
                    dirty3 = dirty2 and 0x1c00.inv()
                    currentShape = shape
                    currentSource = interactionSource
                } else {
                    composerImpl.V(1265841879)
                    // The default shape comes from U0_2.a with argument 5. The shape slot is
                    // cleared from dirty3 on both paths, so it is never forwarded as checked.
                    currentShape = U0_2.a(composerImpl, 5)
                    composerImpl.t(false)
                    dirty3 = dirty2 and 0x1c00.inv()
                    composerImpl.V(825486780)
                    val cached = composerImpl.K()
                    currentSource = (if (cached === U.l_2.a) kotlin.jvm.internal.l_2.h(composerImpl) else cached) as B.l_2
                    composerImpl.t(false)
                }
                composerImpl.u()
                // 0x1f8e forwards the slots for onClick, enabled and shape but not modifier,
                // because the modifier passed on is a new one built by q_2.a. The
                // interactionSource slot is shifted 12 bits to bits 28 to 30, matching
                // currentSource at the tenth argument position.
                f1_2.b(
                    onClick, q_2.a(modifier, false, S.n_2.E0), enabled, currentShape,
                    if (enabled) colors.a else colors.c, if (enabled) colors.b else colors.d, 0.0f, 0.0f, null,
                    currentSource, Il.H_2.u(composerImpl, -1560623888, W0_2(content, 5)), composerImpl,
                    (dirty3 and 0x1f8e) or ((dirty3 shl 12) and 0x70000000), 448
                )
            }
            val scope = composerImpl.v()
            if (scope != null) {
                scope.d = g2_2(onClick, modifier, enabled, currentShape, colors, currentSource, content, changed)
            }
        }

        /**
         * On the defaults path it builds the fling behaviour and the nested scroll connection,
         * each cached under keys. Everything is then forwarded to f4.a_2.d with remapped flag
         * words.
         */
        @JvmStatic
        fun sliderTrack(
            state: G.H_2,
            modifier: g0.m_2,
            contentPadding: C.x0_2,
            pageSize: G.i_2,
            extraPageCount: Int,
            spacing: Float,
            alignment: g0.c_2,
            flingBehavior: A.m_2,
            scrollEnabled: Boolean,
            reverseLayout: Boolean,
            key: mk.k_2?,
            nestedScrollConnection: v0.a_2,
            content: c0.a_2,
            composer: U.m_2,
            changed: Int,
            changed1: Int
        ) {
            val composerImpl = composer as U.n_2
            composerImpl.W(1491175841)
            var dirty = if ((changed and 0xe) == 0) {
                changed or (if (composerImpl.g(state)) 4 else 2)
            } else {
                changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or if (composerImpl.g(modifier)) 32 else 16
            }
            // Every slot beyond modifier, except the one at 0x1c00000, is fixed by these
            // constants. That slot alone picks between 0x5b6d80 and 0x1b6d80, depending on whether
            // the caller left it empty.
            val dirtyAll = 0x36000000 or (if ((changed and 0x1c00000) == 0) 0x5b6d80 or dirty else 0x1b6d80 or dirty)
            var dirty1 = changed1 or 0x16
            if ((changed1 and 0x380) == 0) {
                dirty1 = dirty1 or if (composerImpl.i(content)) 256 else 128
            }
            val currentPadding: C.x0_2
            val currentPageSize: G.i_2
            val currentAlignment: g0.c_2
            val currentFling: A.m_2
            val currentKey: mk.k_2?
            val currentConnection: v0.a_2
            var currentPageCount = extraPageCount
            var currentSpacing = spacing
            var currentScrollEnabled = scrollEnabled
            var currentReverse = reverseLayout
            // Skipping requires both flag words to match their constants and B() to be true. The
            // caller's padding, page size, alignment, fling, key and connection are then kept.
            if ((0x5b6db6db and dirtyAll) == 306783378 && (dirty1 and 0x2db) == 146 && composerImpl.B()) {
                composerImpl.O()
                currentPadding = contentPadding
                currentPageSize = pageSize
                currentAlignment = alignment
                currentFling = flingBehavior
                currentKey = key
                currentConnection = nestedScrollConnection
            } else {
                composerImpl.Q()
                val dirtyMain: Int
                val dirtyExtra: Int
                if ((changed and 1) != 0 && !composerImpl.A()) {
                    composerImpl.O()
                    dirtyMain = dirtyAll and 0x1c00000.inv()
                    dirtyExtra = dirty1 and 0x70.inv()
                    currentPadding = contentPadding
                    currentPageSize = pageSize
                    currentAlignment = alignment
                    currentFling = flingBehavior
                    currentKey = key
                    currentConnection = nestedScrollConnection
                } else {
                    // Defaults: zero padding, G.i_2.a page size, zero spacing, g0.a_2.l alignment,
                    // page count 0, no reverse, scrolling on and no key. The passed values for
                    // these are ignored in this branch.
                    val defaultPadding = androidx.compose.foundation.layout.a_2.a(0f)
                    currentPageSize = G.i_2.a
                    currentSpacing = 0f
                    val defaultAlignment = g0.a_2.l
                    composerImpl.V(-194065136)
                    // All six inputs that shape the fling behaviour are gathered. A change in any
                    // one of them, by the composer's check, rebuilds it.
                    val keys = arrayOfNulls<Any>(6)
                    keys[0] = state
                    val snapDistance = B_2(1)
                    val snapAnimationSpec = G.l_2.a
                    val decayAnimationSpec = w.k0_2.a(composerImpl)
                    val springSpec = x.n_2.c(400.0f, null, 5)
                    val density = composerImpl.l(x0_2.e) as V0.c_2
                    keys[1] = snapAnimationSpec
                    keys[2] = decayAnimationSpec
                    keys[3] = springSpec
                    keys[4] = snapDistance
                    keys[5] = density
                    composerImpl.V(-568225417)
                    var anyChanged = false
                    // Every key is checked with no early exit, so each key is checked on every
                    // pass even after one has already changed.
                    for (index in 0 until 6) {
                        anyChanged = anyChanged or composerImpl.g(keys[index])
                    }
                    var cachedFling = composerImpl.K()
                    val empty = U.l_2.a
                    // The fling behaviour is rebuilt when a key changed or nothing is stored yet.
                    // G.o_2 receives the state, 0.5f, the decay spec and the snap distance.
                    if (anyChanged || cachedFling === empty) {
                        val snapProvider = G.o_2(state, 0.5f, decayAnimationSpec, snapDistance)
                        val fling = A.m_2(snapProvider, snapAnimationSpec, decayAnimationSpec, springSpec)
                        composerImpl.h0(fling)
                        cachedFling = fling
                    }
                    // The two t(false) calls close the groups opened by V(-568225417) and
                    // V(-194065136), in reverse order. The pairing must stay balanced if code is
                    // added in between.
                    composerImpl.t(false)
                    currentFling = cachedFling as A.m_2
                    composerImpl.t(false)
                    dirtyMain = 0x1c00000.inv() and dirtyAll
                    // The connection depends only on state, so a new pager state alone triggers
                    // G.a_2 to build a new connection.
                    composerImpl.V(1157296644)
                    val stateChanged = composerImpl.g(state)
                    var cachedConnection = composerImpl.K()
                    if (stateChanged || cachedConnection === empty) {
                        cachedConnection = G.a_2(state, z.e0_2.Horizontal)
                        composerImpl.h0(cachedConnection)
                    }
                    composerImpl.t(false)
                    currentConnection = cachedConnection as v0.a_2
                    currentPadding = defaultPadding
                    currentPageCount = 0
                    currentReverse = false
                    dirtyExtra = dirty1 and 0x70.inv()
                    currentAlignment = defaultAlignment
                    currentScrollEnabled = true
                    currentKey = null
                }
                composerImpl.u()
                // The cross-axis alignment is always g0.a_2.o, whatever the caller passes. Only
                // the page alignment comes from the parameters or defaults.
                val horizontalAlignment = g0.a_2.o
                val shifted = dirtyMain shl 9
                // The first flag word moves each slot to match this call's argument order. For
                // example, modifier's slot (0x70) is shifted right 3 bits to the first slot, and
                // state's slot (0xe) is shifted left 3 bits to the second. Padding stays at 0x380
                // because it is third in both calls.
                f4.a_2.d(
                    modifier, state, currentPadding, currentReverse, currentFling, currentScrollEnabled, currentPageCount,
                    currentSpacing, currentPageSize, currentConnection, currentKey, horizontalAlignment, currentAlignment,
                    content, composerImpl,
                    ((dirtyMain shr 3) and 0xe) or 0x6000 or ((dirtyMain shl 3) and 0x70) or (dirtyMain and 0x380) or
                        ((dirtyMain shr 18) and 0x1c00) or (0x380000 and (dirtyMain shr 6)) or (0x1c00000 and shifted) or
                        (shifted and 0xe000000) or ((dirtyMain shl 18) and 0x70000000),
                    ((dirtyExtra shl 3) and 0x70) or 0x188 or ((dirtyMain shr 9) and 0x1c00) or ((dirtyExtra shl 6) and 0xe000)
                )
            }
            val scope = composerImpl.v()
            if (scope != null) {
                scope.d = G.n_2(
                    state, modifier, currentPadding, currentPageSize, currentPageCount, currentSpacing, currentAlignment,
                    currentFling, currentScrollEnabled, currentReverse, currentKey, currentConnection, content, changed, changed1
                )
            }
        }

        /**
         * Draws a box that fills a fixed size and has a shape and a background. The box is
         * clickable with an indication of radius stateLayerSize / 2, and the content colour is set
         * by enabled.
         */
        @JvmStatic
        fun segmentedControl(
            onClick: mk.a_2,
            modifier: g0.m_2,
            enabled: Boolean,
            colors: S.h0_2,
            interactionSource: B.l_2,
            content: c0.a_2,
            composer: U.m_2,
            changed: Int
        ) {
            val composerImpl = composer as U.n_2
            composerImpl.W(-1142896114)
            val dirty = if ((changed and 6) == 0) {
                (if (composerImpl.i(onClick)) 4 else 2) or changed
            } else {
                changed
            }
            // The modifier, enabled, colors and source slots are never checked, only preset. Only
            // onClick and content use the composer checks.
            var dirty2 = (if ((changed and 0xc00) == 0) dirty or 0x5b0 else dirty or 0x1b0) or 0x6000
            if ((0x30000 and changed) == 0) {
                dirty2 = dirty2 or if (composerImpl.i(content)) 131072 else 65536
            }
            val currentModifier: g0.m_2
            val currentColors: S.h0_2
            val currentSource: B.l_2
            var currentEnabled = enabled
            if ((0x12493 and dirty2) == 74898 && composerImpl.B()) {
                composerImpl.O()
                currentModifier = modifier
                currentColors = colors
                currentSource = interactionSource
            } else {
                composerImpl.Q()
                val dirty3: Int
                if ((changed and 1) != 0 && !composerImpl.A()) {
                    composerImpl.O()
                    currentModifier = modifier
                    currentColors = colors
                    dirty3 = dirty2 and 0x1c00.inv()
                    currentSource = interactionSource
                } else {
                    currentModifier = g0.j_2.b
                    composerImpl.V(-1519621781)
                    val colorScheme = composerImpl.l(P_2.a) as S.N_2
                    composerImpl.V(1437915677)
                    // The default colours are built once and stored on the colour scheme's L
                    // field. Later calls reuse them from there, instead of building them on every
                    // pass.
                    var defaultColors: S.h0_2? = colorScheme.L
                    if (defaultColors == null) {
                        val contentColor = (composerImpl.l(T_2.a) as m0.B_2).a
                        val transparent = m0.B_2.j
                        val disabledContentColor = m0.B_2.b(0.38f, contentColor)
                        defaultColors = S.h0_2(transparent, contentColor, transparent, disabledContentColor, null)
                        colorScheme.L = defaultColors
                    }
                    composerImpl.t(false)
                    val localContentColor = (composerImpl.l(T_2.a) as m0.B_2).a
                    // If the local content colour differs from the stored one, a copy with that
                    // colour and a matching disabled colour (0.38f via m0.B_2.b) is used for this
                    // call only. The stored default is left unchanged.
                    if (m0.B_2.c(defaultColors.b, localContentColor)) {
                        composerImpl.t(false)
                    } else {
                        val disabledContentColor = m0.B_2.b(0.38f, localContentColor)
                        defaultColors = defaultColors.a(defaultColors.a, localContentColor, defaultColors.c, disabledContentColor)
                        composerImpl.t(false)
                    }
                    currentColors = defaultColors
                    dirty3 = dirty2 and 0x1c00.inv()
                    composerImpl.V(793644531)
                    val cached = composerImpl.K()
                    currentSource = (if (cached === U.l_2.a) kotlin.jvm.internal.l_2.h(composerImpl) else cached) as B.l_2
                    composerImpl.t(false)
                    currentEnabled = true
                }
                composerImpl.u()
                // The chain is built in order: interactive size, fixed size, clip by shape,
                // background chosen by enabled, then click handling. Reordering it changes which
                // area clips and receives clicks.
                val interactiveModifier = currentModifier.k(MinimumInteractiveModifier.b)
                val stateLayerSize = T.k_2.c
                val backgroundModifier = androidx.compose.foundation.e_2.b(
                    j0.e_2.c(
                        androidx.compose.foundation.layout.c_2.g(interactiveModifier, stateLayerSize),
                        U0_2.a(composerImpl, T.k_2.b)
                    ),
                    if (currentEnabled) currentColors.a else currentColors.c, m0.k0_2.a
                )
                // The indication's radius is half of stateLayerSize. onClick runs only while
                // currentEnabled is true, through the flag passed to h_2.b.
                val clickableModifier = androidx.compose.foundation.h_2.b(
                    backgroundModifier, currentSource, R.v_2.a(false, stateLayerSize / 2, composerImpl, 54, 4),
                    currentEnabled, H0.k_2(0), onClick, 8
                )
                val center = g0.a_2.f
                composerImpl.V(733328855)
                val measurePolicy = t_2.c(center, false, composerImpl)
                composerImpl.V(-1323940314)
                val compoundKey = composerImpl.P
                val localMap = composerImpl.o()
                val nodeConstructor = androidx.compose.ui.node.a_2.b
                val skippableContent = z0.F_2.a(clickableModifier)
                // Emitting a node requires a non-null composerImpl.a. Otherwise u_2.w() is called
                // and a NullPointerException is thrown.
                if (composerImpl.a == null) {
                    u_2.w()
                    throw NullPointerException()
                }
                composerImpl.Y()
                // The O flag picks between building a node with nodeConstructor and calling k0().
                // The measure policy and local map are then set on that node either way.
                if (composerImpl.O) {
                    composerImpl.n(nodeConstructor)
                } else {
                    composerImpl.k0()
                }
                u_2.F(composerImpl, measurePolicy, androidx.compose.ui.node.a_2.e)
                u_2.F(composerImpl, localMap, androidx.compose.ui.node.a_2.d)
                val setCompositeKey = androidx.compose.ui.node.a_2.f
                // The compound key is written only when O is set or the stored value differs,
                // which avoids writing the same key on every pass.
                if (composerImpl.O || composerImpl.K() != compoundKey) {
                    s_2.t(compoundKey, composerImpl, compoundKey, setCompositeKey)
                }
                s_2.u(0, skippableContent, S0_2(composerImpl), composerImpl, 2058660585)
                // Content receives the enabled or disabled colour through T_2.a. The content slot
                // is moved from bits 16 to 18 down to the second slot for that call.
                val iconColor = if (currentEnabled) currentColors.b else currentColors.d
                u_2.a(T_2.a.b(m0.B_2(iconColor)), content, composerImpl, (dirty3 shr 12) and 0x70)
                s_2.w(composerImpl, false, true, false, false)
            }
            val scope = composerImpl.v()
            if (scope != null) {
                scope.d = M.C0_2(onClick, currentModifier, currentEnabled, currentColors, currentSource, content, changed)
            }
        }

        @JvmStatic
        fun emptyContext(): J0_2 {
            return J0_2(null)
        }

        /**
         * Puts first in the high 32 bits and second in the low 32 bits, keeping raw float bits.
         * For example, packFloats(1f, 0f) is 0x3F80000000000000.
         */
        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            val high = java.lang.Float.floatToRawIntBits(first).toLong()
            val packed = (java.lang.Float.floatToRawIntBits(second).toLong() and 0xffffffffL) or (high shl 32)
            return packed
        }

        /**
         * stateHolder must be a d0.d_2, or the cast throws ClassCastException. The content lambda
         * receives index, itemProvider and key.
         */
        @JvmStatic
        fun contentHost(itemProvider: E.L_2, stateHolder: Any?, index: Int, key: Any?, composer: U.m_2, changed: Int) {
            val composerImpl = composer as U.n_2
            composerImpl.W(1439843069)
            var dirty = if ((changed and 0xe) == 0) {
                (if (composerImpl.g(itemProvider)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or if (composerImpl.g(stateHolder)) 32 else 16
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or if (composerImpl.e(index)) 256 else 128
            }
            val dirty2 = if ((changed and 0x1c00) == 0) dirty or (if (composerImpl.g(key)) 2048 else 1024) else dirty
            // Skips only when the four masked slots match and B() is true. Otherwise the content
            // is wrapped under key through stateHolder.e.
            if ((dirty2 and 0x16db) == 1170 && composerImpl.B()) {
                composerImpl.O()
            } else {
                (stateHolder as d0.d_2).e(key, Il.H_2.u(composerImpl, 980966366, B8.e_2(index, itemProvider, key)), composerImpl, 568)
            }
            val scope = composerImpl.v()
            if (scope != null) {
                scope.d = E.K_2(itemProvider, stateHolder, index, key, changed)
            }
        }

        /**
         * Returns a stroke whose colour and width animate over 150 ms while enabled. While
         * disabled, both are fixed values taken directly.
         */
        @JvmStatic
        fun animateSelectionColor(
            enabled: Boolean,
            isError: Boolean,
            interactionSource: B.l_2,
            colors: R2_2,
            focusedThickness: Float,
            unfocusedThickness: Float,
            composer: U.m_2,
            changed: Int
        ): k0_2 {
            val composerImpl = composer as U.n_2
            composerImpl.V(1097899920)
            // Both focus reads take bits 7 to 9 of changed, the interactionSource slot, and shift
            // them into the first slot. The masks differ but the results are equal.
            val focused = com.bumptech.glide.e_2.l(interactionSource, composerImpl, (changed shr 6) and 0xe)
            val fieldColors = colors as d0_2
            composerImpl.V(998675979)
            val focusedForColor = com.bumptech.glide.e_2.l(interactionSource, composerImpl, ((changed and 0x1ffe) shr 6) and 0xe)
            // The order makes disabled win over error, and error win over focus. A disabled field
            // in error state therefore still uses the h colour.
            val targetColor: Long = if (!enabled) {
                fieldColors.h
            } else if (isError) {
                fieldColors.g
            } else if (focusedForColor.value as Boolean) {
                fieldColors.e
            } else {
                fieldColors.f
            }
            val animatedColor: p1_2
            // Only enabled fields animate. Disabled fields snapshot the target colour directly, so
            // a change to disabled shows with no animation.
            if (enabled) {
                composerImpl.V(-2054188841)
                animatedColor = c0_2.a(targetColor, x.n_2.d(150, 0, null, 6), null, composerImpl, 48, 12)
                composerImpl.t(false)
            } else {
                composerImpl.V(-2054188736)
                animatedColor = u_2.D(m0.B_2(targetColor), composerImpl)
                composerImpl.t(false)
            }
            composerImpl.t(false)
            // The target width follows focus, but the disabled branch below always uses
            // unfocusedThickness. A focused disabled field therefore keeps the thin width.
            val targetThickness = if (focused.value as Boolean) focusedThickness else unfocusedThickness
            val animatedThickness: p1_2
            if (enabled) {
                composerImpl.V(1685713622)
                animatedThickness = x.h_2.a(targetThickness, x.n_2.d(150, 0, null, 6), composerImpl)
                composerImpl.t(false)
            } else {
                composerImpl.V(1685713720)
                animatedThickness = u_2.D(V0.g_2(unfocusedThickness), composerImpl)
                composerImpl.t(false)
            }
            // The stroke is rebuilt from the current animated values on each call and wrapped
            // through u_2.D before returning.
            val borderStroke = u_2.D(
                y.v_2((animatedThickness.value as V0.g_2).b, t0_2((animatedColor.value as m0.B_2).a, null), null),
                composerImpl
            )
            composerImpl.t(false)
            return borderStroke
        }

        /**
         * The result is two slots longer, with first and second at index and index + 1. index can
         * be at most array.size, or the assignments throw.
         */
        @JvmStatic
        fun insertPair(array: Array<Any?>, index: Int, first: Any?, second: Any?): Array<Any?> {
            val result = arrayOfNulls<Any>(array.size + 2)
            ak.u_2.h(array, 0, result, index, 6)
            ak.u_2.f(array, index + 2, result, index, array.size)
            result[index] = first
            result[index + 1] = second
            return result
        }

        /**
         * The result is two slots shorter. An array with fewer than two elements makes
         * arrayOfNulls throw NegativeArraySizeException.
         */
        @JvmStatic
        fun removePair(index: Int, array: Array<Any?>): Array<Any?> {
            val result = arrayOfNulls<Any>(array.size - 2)
            ak.u_2.h(array, 0, result, index, 6)
            ak.u_2.f(array, index, result, index + 2, array.size)
            return result
        }

        /**
         * The result is one slot shorter. An empty array makes arrayOfNulls throw
         * NegativeArraySizeException.
         */
        @JvmStatic
        fun removeElement(index: Int, array: Array<Any?>): Array<Any?> {
            val result = arrayOfNulls<Any>(array.size - 1)
            ak.u_2.h(array, 0, result, index, 6)
            ak.u_2.f(array, index, result, index + 1, array.size)
            return result
        }

        /**
         * Returns the value directly when the task is already done. Otherwise it suspends through
         * a cancellable continuation that a listener resumes.
         */
        @JvmStatic
        fun awaitTask(task: Xf.i_2, continuation: fk.c_2): Any? {
            // For a finished task, i() is checked before l(). A task with both an exception and a
            // cancellation throws the exception.
            if (task.m()) {
                val exception = task.i()
                if (exception != null) {
                    throw exception
                } else {
                    if (task.l()) {
                        throw CancellationException("Task " + task + " was cancelled normally.")
                    } else {
                        return task.j()
                    }
                }
            } else {
                // Builds the cancellable wrapper from the intercepted continuation and calls r()
                // on it before registering the listener. Its q() result is returned to the
                // suspending caller.
                val cancellable = Il.j_2(ek.h_2.b(continuation), 1)
                cancellable.r()
                task.c(Ul.a_2.b, M1.l_2(cancellable))
                return cancellable.q()
            }
        }

        /**
         * Runs all submitted work in order on one thread, with names built by D_2 from name and a
         * counter starting at 1.
         */
        @JvmStatic
        fun createNamedExecutor(name: String): ExecutorService {
            val counter = AtomicLong(1L)
            val factory = D_2(name, counter, 0)
            // DiscardPolicy drops rejected tasks with no exception. With an unbounded queue, this
            // happens only after shutdown.
            val policy = ThreadPoolExecutor.DiscardPolicy()
            // The unconfigurable wrapper stops callers from casting back to ThreadPoolExecutor to
            // change the pool size or policy.
            val executor = Executors.unconfigurableExecutorService(
                ThreadPoolExecutor(
                    1,
                    1,
                    0L,
                    TimeUnit.MILLISECONDS,
                    LinkedBlockingQueue<Runnable>(),
                    factory,
                    policy
                )
            )
            val unit = TimeUnit.SECONDS
            // A shutdown hook on its own named thread passes name, the executor and seconds to
            // Eh.E_2 when the JVM exits.
            Runtime.getRuntime().addShutdownHook(
                Thread(Eh.E_2(name, executor, unit), "Crashlytics Shutdown Hook for " + name)
            )
            return executor
        }

        /**
         * Only characters below '~' index the table, so '~' and anything above it return 0.
         * Callers cannot tell those characters from a table entry that is itself 0.
         */
        @JvmStatic
        fun lookupCharValue(c: Char): Byte {
            return if (c < '~') {
                bm.f_2.b[c.code]
            } else {
                0.toByte()
            }
        }

        /**
         * Zero and negative levels throw, with the level placed into the message.
         */
        @JvmStatic
        fun checkParallelism(level: Int) {
            if (level < 1) {
                val message = android.support.v4.media.g_2.h(level, "Expected positive parallelism level, but got ")
                throw IllegalArgumentException(message.toString())
            }
        }

        /**
         * Any Exception from closing is logged under a fixed tag and swallowed, so the caller
         * continues even if the descriptor did not close.
         */
        @JvmStatic
        fun closeFdQuietly(descriptor: FileDescriptor) {
            try {
                a2.h_2.a(descriptor)
            } catch (e: Exception) {
                Log.e("ExifInterfaceUtils", "Error closing fd.")
            }
        }

        /**
         * Null is ignored. Checked exceptions from close are swallowed, while RuntimeException
         * still reaches the caller.
         */
        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: RuntimeException) {
                    throw e
                } catch (e: Exception) {
                }
            }
        }

        /**
         * Orders values made by packFloats. Values with a non-zero low word sort before those with
         * a zero low word, and only ties fall through to comparing the high-word floats.
         */
        @JvmStatic
        fun compareFloatPairs(first: Long, second: Long): Int {
            val firstFlag = if ((first and 0xffffffffL).toInt() != 0) 1 else 0
            val secondFlag = if ((second and 0xffffffffL).toInt() != 0) 1 else 0
            if (firstFlag != secondFlag) {
                return if (firstFlag != 0) -1 else 1
            }
            // Returns the sign of the difference as -1, 0 or 1. A NaN difference gives NaN from
            // signum, which toInt turns into 0.
            return Math.signum(
                java.lang.Float.intBitsToFloat((first shr 32).toInt()) - java.lang.Float.intBitsToFloat((second shr 32).toInt())
            ).toInt()
        }

        @JvmStatic
        fun addPointerInput(modifier: g0.m_2, inspectorInfo: mk.k_2, factory: mk.o_2): g0.m_2 {
            return modifier.k(g0.h_2(inspectorInfo, factory))
        }

        /**
         * An IntArray is widened into a new LongArray. A LongArray is returned as the same
         * instance, so writes to the result change the input; null and other types give null.
         */
        @JvmStatic
        fun toLongArray(serializable: Serializable?): LongArray? {
            return when (serializable) {
                is IntArray -> {
                    val longArray = LongArray(serializable.size)
                    for (i in serializable.indices) {
                        longArray[i] = serializable[i].toLong()
                    }
                    longArray
                }
                is LongArray -> {
                    serializable
                }
                else -> {
                    null
                }
            }
        }

        /**
         * Copies exactly count bytes in chunks of up to 8192. For example, 10000 bytes take reads
         * of 8192 and then 1808; a count of 0 or less copies nothing.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun copyExactBytes(input: a2.b_2, output: a2.c_2.a_2, count: Int) {
            val buffer = ByteArray(8192)
            var remaining = count

            while (remaining > 0) {
                val chunk = Math.min(remaining, 8192)
                val read = input.read(buffer, 0, chunk)
                // Any read shorter than the chunk throws, even if more data would arrive on the
                // next read. Bytes already written stay in the output.
                if (read != chunk) {
                    throw IOException("Failed to copy the given amount of bytes from the inputstream to the output stream.")
                }
                remaining -= read
                output.write(buffer, 0, read)
            }
        }

        /**
         * Copies until read returns -1. Neither stream is closed or flushed, and a read of 0 just
         * loops again.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(stream: InputStream, stream1: OutputStream) {
            val buffer = ByteArray(8192)

            while (true) {
                val length = stream.read(buffer)
                if (length == -1) {
                    return
                }
                stream1.write(buffer, 0, length)
            }
        }

        // Decodes an encoded polyline into coordinate points.
        @JvmStatic
        fun decodePolyline(encoded: String): ArrayList<Qf.q_2> {
            // Each value is 5-bit chunks, each stored as its code minus 64. A chunk below 31 ends
            // the value, and the low bit of the sum picks the sign: odd values are inverted after
            // shifting.
            val length = encoded.length
            val points = ArrayList<Qf.q_2>()
            var index = 0
            var lat = 0
            var lng = 0

            outer@ while (index < length) {
                var lngResult = 1
                var latShift = 0
                // Starting at 1 and using code minus 64 gives the same sum as code minus 63 with
                // the 0x20 bit masked off. For "a@", 'a' adds 33 to reach 34, '@' adds 0 and ends
                // the value, and 34 >> 1 gives +17.
                var latResult = 1
                while (true) {
                    var next = index + 1
                    // A string that ends partway through a value makes this index run past the
                    // end, and charAt throws.
                    val latChunk = encoded[index].code - 64
                    latResult += latChunk shl latShift
                    latShift += 5
                    if (latChunk < 31) {
                        // Values are deltas, so each point adds to the running lat and lng rather
                        // than replacing them.
                        lat += if ((latResult and 1) != 0) (latResult shr 1).inv() else latResult shr 1
                        var lngShift = 0
                        while (true) {
                            index = next + 1
                            val lngChunk = encoded[next].code - 64
                            lngResult += lngChunk shl lngShift
                            lngShift += 5
                            if (lngChunk < 31) {
                                lng += if ((lngResult and 1) != 0) (lngResult shr 1).inv() else lngResult shr 1
                                // Integer coordinates are scaled back by 1e-05, so each point
                                // keeps five decimal places.
                                points.add(Qf.q_2(lat * 1e-05, lng * 1e-05))
                                continue@outer
                            }
                            next = index
                        }
                    }
                    index = next
                }
            }

            return points
        }

        /**
         * Encodes each point as the difference from the previous one, starting from 0. For
         * example, points (1.0, 2.0) and (1.00001, 2.0) encode the values 100000, 200000, 1 and 0.
         */
        @JvmStatic
        fun encodePolyline(list: List<Qf.q_2>): String {
            val buffer = StringBuffer()
            var lastLat = 0L
            var lastLng = 0L

            for (point in list) {
                // Rounding to five decimal places means values closer together than 0.000005
                // encode the same.
                val lat = Math.round(point.z0 * 100000.0)
                val lng = Math.round(point.A0 * 100000.0)
                // Latitude-style z0 is written before A0 for each point, the same order
                // decodePolyline reads back.
                appendEncodedValue(lat - lastLat, buffer)
                appendEncodedValue(lng - lastLng, buffer)
                lastLat = lat
                lastLng = lng
            }

            return buffer.toString()
        }

        /**
         * For example, value 17 becomes 34, written as (0x20 or 2) + 63 = 'a', then 1 + 63 = '@'.
         * Value 0 becomes '?'.
         */
        @JvmStatic
        fun appendEncodedValue(value: Long, buffer: StringBuffer) {
            // Doubling frees the low bit for the sign. Negative values are inverted, so -1 becomes
            // 1 and encodes as '@'.
            var encoded = value shl 1
            if (value < 0L) {
                encoded = encoded.inv()
            }

            // Every chunk except the last carries 0x20 to mark that more follow. The last chunk,
            // below 32, is written without it.
            while (encoded >= 32L) {
                buffer.append(Character.toChars(((0x20L or (0x1fL and encoded)) + 63L).toInt()))
                encoded = encoded shr 5
            }

            buffer.append(Character.toChars((encoded + 63L).toInt()))
        }
    }
}
