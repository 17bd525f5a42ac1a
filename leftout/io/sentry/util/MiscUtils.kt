package io.sentry.util

import Ck.g0_2

import E.B_2
import E.h0_2
import E.y_2

import U.F0_2
import U.t_2

import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.view.View

import androidx.annotation.AttrRes
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.Dp

import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.components.DependencyCycleException

import java.net.IDN
import java.net.InetAddress
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.pow

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import o2.C_2
import o2.G_2
import o2.H_2
import o2.K_2
import o2.N_2
import o2.O_2
import o2.Q_2

import okhttp3.internal.parseHexDigit
import okio.Buffer

import tl.C0_2
import tl.H0_2
import tl.J_2
import tl.Z_2

import w0.x_2

import app.animation2.VisibilityAnimatorListener

object MiscUtils {
    @JvmStatic
    fun newFloatAnimationState(value: Float, vel: Float = 0f): AnimationState<Float, AnimationVector1D> =
        AnimationState(Float.VectorConverter, value, AnimationVector1D(vel), Long.MIN_VALUE, Long.MIN_VALUE, false)
    
    @JvmStatic
    fun createSizedState(size: Float, density: Long) =
        BorderStroke(Dp(size), SolidColor(Color(density.toULong())))
    
    /**
     * Composes the session's content with its own recomposer, waits until the ready flag turns true
     * and then lets the session handle events. Composition, frame clock, background job and
     * recomposer are released afterwards, also when something fails.
     */
    @JvmStatic
    suspend fun runSessionComposition(
        scope: O_2,
        context: Context,
        session: o2.m_2,
        options: N_2,
        jobFactory: () -> Job,
    ) {
        val frameClock = o2.i_2(scope)
        val backgroundJob = scope.launch(block = K_2(2, null))
        val root = session.a()
        val ready = MutableStateFlow(false)
        val exceptionHandler = C_2(CoroutineExceptionHandler, scope, session, context)
        val effectJob = jobFactory()
        val parentScope = (scope as Q_2).b
        parentScope.coroutineContext[Job]?.invokeOnCompletion(i6.c_2(effectJob, 18))
        val recomposer = F0_2(parentScope.coroutineContext + effectJob + exceptionHandler)
        val composition = t_2(recomposer, d2.b_2(root), null)
        try {
            scope.launch(frameClock, block = o2.E_2(composition, session, context, recomposer, scope, null))
            scope.launch(block = G_2(recomposer, session, ready, context, root, scope, options, null))
            // Suspends until the ready flag is true. Events are only handled afterwards.
            ready.first(H_2(2, null))
            session.g(context, h0_2(scope, options, frameClock, 16))
        } finally {
            // Runs on cancellation and on failure as well as on normal return.
            composition.dispose()
            frameClock.a()
            backgroundJob.cancel(null)
            recomposer.u()
        }
    }
    
    /**
     * True when the pointer went down in this change, whether or not the change was consumed.
     */
    @JvmStatic
    fun isPressStartedIgnoringConsumed(change: x_2): Boolean = !change.h && change.d
    
    /**
     * True when the pointer went up in this change and the change was not consumed.
     */
    @JvmStatic
    fun isPressReleased(change: x_2): Boolean = !change.b() && change.h && !change.d
    
    /**
     * True when the pointer went up in this change, whether or not the change was consumed.
     */
    @JvmStatic
    fun isPressReleasedIgnoringConsumed(change: x_2): Boolean = change.h && !change.d
    
    @JvmStatic
    fun copyFloatState(
        state: AnimationState<Float, AnimationVector1D>,
        newValue: Float = state.value,
        newV: Float = state.velocityVector.value,
    ) = AnimationState(
        state.typeConverter,
        newValue,
        AnimationVector1D(newV),
        state.lastFrameTimeNanos,
        state.finishedTimeNanos,
        state.isRunning,
    )
    
    /**
     * Whether the pointer position lies outside a box of the given packed size (width in the high
     * 32 bits, height in the low 32 bits).
     */
    @JvmStatic
    fun isOutsideBounds(focusState: x_2, size: Long): Boolean {
        val position = focusState.c
        val x = l0.e_2.d(position)
        val y = l0.e_2.e(position)
        // The edges are inclusive. With width 100, x = 100 is inside and x = 100.5 is outside.
        return x < 0f || x > (size shr 32).toInt() || y < 0f || y > (size and 0xffffffffL).toInt()
    }
    
    /**
     * Like [isOutsideBounds], but for touch pointers the box is widened by the given extra size on each side.
     */
    @JvmStatic
    fun isOutsideBoundsWithOffset(focusState: x_2, size: Long, offset: Long): Boolean {
        // Any other pointer type is checked against the plain bounds with no margin.
        if (!w0.K_2.a(focusState.i, w0.K_2.b)) {
            return isOutsideBounds(focusState, size)
        }
        val position = focusState.c
        val x = l0.e_2.d(position)
        val y = l0.e_2.e(position)
        // The margin applies on both sides. Width 100 with a horizontal margin of 10 accepts x
        // from -10 to 110.
        val minX = -l0.i_2.e(offset)
        val maxX = l0.i_2.e(offset) + (size shr 32).toInt()
        val minY = -l0.i_2.c(offset)
        val maxY = l0.i_2.c(offset) + (size and 0xffffffffL).toInt()
        return x < minX || x > maxX || y < minY || y > maxY
    }
    
    /**
     * Whether the device reports the "cn.google" system feature and runs API 30 or later.
     * The watch feature lookup is cached as well.
     */
    @JvmStatic
    fun Context.isWearDevice(): Boolean {
        val packageManager = packageManager
        if (watchFeatureCache == null) {
            // Cached values last for the process and are shared by every Context.
            watchFeatureCache = packageManager.hasSystemFeature("android.hardware.type.watch")
        }
        val watchFeature = watchFeatureCache!!
        
        if (cnGoogleFeatureCache == null) {
            cnGoogleFeatureCache = this.packageManager.hasSystemFeature("cn.google")
        }
        val cnGoogleFeature = cnGoogleFeatureCache!!
        
        return cnGoogleFeature && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    }
    
    @JvmField
    var watchFeatureCache: Boolean? = null
    @JvmField
    var cnGoogleFeatureCache: Boolean? = null
    
    @JvmStatic
    fun <K, V> Map<K?, V?>?.toConcurrentMap(): ConcurrentHashMap<K & Any, V & Any>? {
        if (this != null) {
            val m = ConcurrentHashMap<K & Any, V & Any>()
            for ((key, value) in entries) {
                // ConcurrentHashMap rejects null keys and values, so entries with either are
                // dropped. A null map gives null, and an empty map gives an empty map.
                if (key != null && value != null) {
                    m[key] = value
                }
            }
            return m
        }
        return null
    }
    
    /**
     * Set basic animation start and end frames, along with repeat count.
     * Repeat is set if repeating is true, or no repeat otherwise.
     */
    @JvmStatic
    fun LottieAnimationView.setAnimationBounds(bounds: Pair<Int, Int>, repeating: Boolean) {
        this.D0.q(bounds.first, bounds.second)
        // A repeat count of 0 plays the range once.
        this.setRepeatCount(if (repeating) ValueAnimator.INFINITE else 0)
        this.f()
    }
    
    @JvmStatic
    fun fadeOutView(v: View) =
        v.animate()
            .alpha(0f)
            .setListener(VisibilityAnimatorListener(v, 2))
            .setDuration(v.getResources().getInteger(android.R.integer.config_mediumAnimTime).toLong())
    
    @JvmStatic
    fun fadeInView(v: View) =
        v.animate()
            .alpha(1f)
            .setListener(VisibilityAnimatorListener(v, 1))
            .setDuration(v.getResources().getInteger(android.R.integer.config_mediumAnimTime).toLong())
    
    /**
     * Position change of this pointer; zero when the change was consumed and [scroll] is false.
     */
    @JvmStatic
    fun x_2.getScrollOffsetValue(scroll: Boolean): Long {
        val s = l0.e_2.f(c, g)
        return if (scroll || !b())
            s
        else {
            l0.e_2.c
        }
    }
    
    @JvmStatic
    fun jc.c_2.resolveThemeColor(
        @AttrRes attr: Int?,
        fallbackDimen: (() -> Int)? = null,
    ): Int {
        val context = K0
        val array = context
            .theme
            .obtainStyledAttributes(intArrayOf(attr!!))
        try {
            // 0 is returned both for a missing attribute and for a fully transparent black color,
            // and both use the fallback.
            val color = array.getColor(0, 0)
            return if (color == 0 && fallbackDimen != null) fallbackDimen() else color
        } finally {
            // Recycled after the color is read and after any fallback has run.
            array.recycle()
        }
    }
    
    @JvmStatic
    fun String.canonicalizeHost(): String? {
        
        var host: String? = this
        
        // If the input contains a :, it’s an IPv6 address.
        if (host!!.contains(":")) {
            val inetAddress = if (host.startsWith("[") && host.endsWith("]")) {
                parseIpv6Address(1, host.length - 1, host)
            } else {
                parseIpv6Address(0, host.length, host)
            } ?: return null// IPv6 address syntax error.
            
            val address = inetAddress.address
            if (address.size == 16) {
                // Find the longest run of zero groups; it is written as "::" when it spans at least two groups.
                var longestRunOffset = -1
                var longestRunLength = 0
                var i = 0
                while (i < address.size) {
                    val runStart = i
                    // Steps over bytes two at a time (one 16-bit group). A run only grows while
                    // both bytes of a group are zero.
                    while (i < 16 && address[i].toInt() == 0 && address[i + 1].toInt() == 0) {
                        i += 2
                    }
                    val runLength = i - runStart
                    // A run must cover at least two groups (four bytes) to be shortened. When two
                    // runs are equally long, the earlier one is kept because the comparison is
                    // strict.
                    if (runLength > longestRunLength && runLength >= 4) {
                        longestRunOffset = runStart
                        longestRunLength = runLength
                    }
                    // Skips the nonzero group that ended the run, or moves past the end of the
                    // address.
                    i += 2
                }
                
                val result = Buffer()
                i = 0
                while (i < address.size) {
                    if (i == longestRunOffset) {
                        result.writeByte(':'.code)
                        i += longestRunLength
                        // When the zero run reaches the end, a second ':' is written so the text
                        // ends in "::". For example, groups 1,0,0,0,0,0,0,0 become "1::".
                        if (i == 16) result.writeByte(':'.code)
                    } else {
                        // Each group after the first gets a leading ':'. After a shortened run,
                        // this ':' and the run's ':' together form "::". For example,
                        // 2001:0db8:0:0:0:0:0:1 becomes "2001:db8::1".
                        if (i > 0) result.writeByte(':'.code)
                        val group = (address[i].toInt() and 0xff) shl 8 or (address[i + 1].toInt() and 0xff)
                        // Okio writes lowercase hex without leading zeros, so 0x0db8 is written as
                        // "db8".
                        result.writeHexadecimalUnsignedLong(group.toLong())
                        i += 2
                    }
                }
                return result.readUtf8()
            }
            // InetAddress turns an IPv4-mapped 16-byte address into a four-byte one. That address
            // is returned in dotted form.
            if (address.size != 4) {
                throw AssertionError("Invalid IPv6 address: '$this'")
            }
            return inetAddress.hostAddress
        }
        
        try {
            // IDN.toASCII throws IllegalArgumentException on input it cannot convert; that case
            // returns null below. Locale.US keeps lowercasing independent of the device locale.
            val result = IDN.toASCII(host).lowercase(Locale.US)
            if (result.isEmpty()) return null
            
            // Confirm that the IDN ToASCII result doesn't contain any illegal characters.
            for (element in result) {
                // Rejects control characters, DEL, anything outside ASCII and the listed delimiter
                // characters.
                if (element <= '\u001f' || element >= '\u007f'
                    || " #%/:?@[\\]".indexOf(element) != -1
                ) return null
            }
            
            return result
        }
        catch (thrown: IllegalArgumentException) {
            return null
        }
    }
    
    /**
     * Parses the IPv6 address between [startIndex] and [endIndex] of [host], returning null when it is malformed.
     */
    @JvmStatic
    fun parseIpv6Address(
        startIndex: Int,
        endIndex: Int,
        host: String,
    ): InetAddress? {
        var pos = startIndex
        val address = ByteArray(16)
        var b = 0
        var compress = -1
        var groupOffset = -1
        
        while (pos < endIndex) {
            // Sixteen bytes are already filled, so any further input is too much.
            if (b == address.size) return null // Too many groups.
            
            // Read a delimiter.
            if (pos + 2 <= endIndex && host.startsWith("::", pos)) {
                // Compression "::" delimiter, which is anywhere in the input, including its prefix.
                if (compress != -1) return null // Multiple "::" delimiters.
                pos += 2
                // The "::" reserves one zero group, so "::" together with eight explicit groups is
                // rejected as too many.
                b += 2
                // compress is the byte index where the elided zeros are inserted after parsing.
                compress = b
                // A trailing "::" ends the input, and no group is expected after it.
                if (pos == endIndex) break
            }
            else if (b != 0) {
                // Group separator ":" delimiter.
                if (host.startsWith(":", pos)) {
                    pos++
                }
                // Group prefix is "."? Try to parse an IPv4 address, starting over at the last group.
                else if (host.startsWith(".", pos)) {
                    val end = endIndex
                    // The last group was read as hex before the '.' was seen. Parsing restarts at
                    // that group's text, and its two bytes are overwritten with the four IPv4
                    // bytes.
                    var b2 = b - 2
                    val firstByte = b2
                    var ipPos = groupOffset
                    while (ipPos < end) {
                        if (b2 == address.size) return null // Too many groups.
                        if (b2 != firstByte) {
                            if (host[ipPos] != '.') return null // Wrong delimiter.
                            ipPos++
                        }
                        
                        var value = 0
                        val groupPos = ipPos
                        var digitPos = ipPos
                        
                        while (digitPos < end) {
                            val c = host[digitPos]
                            if (c !in '0'..'9') break
                            // A leading '0' is only allowed when it is the whole number, so "0" is
                            // accepted but "01" is not.
                            if (value == 0 && groupPos != digitPos) return null // Reject unnecessary leading '0's.
                            value = value * 10 + (c - '0')
                            if (value > 255) return null // Value out of range.
                            digitPos++
                        }
                        
                        val groupLength = digitPos - groupPos
                        if (groupLength == 0) return null // No digits.
                        
                        address[b2++] = value.toByte()
                        ipPos = digitPos
                    }
                    
                    if (b2 != b + 2) return null // Too few groups. Exactly four bytes are needed.
                    b += 2 // Four bytes written, two of them over the last group.
                    break
                }
                else {
                    return null // Wrong delimiter.
                }
            }
            
            groupOffset = pos
            
            // Read a group, one to four hex digits.
            var value = 0
            val groupPos = pos
            
            while (pos < endIndex) {
                val hexDigit = host[pos].parseHexDigit()
                if (hexDigit == -1) break
                value = (value shl 4) + hexDigit
                pos++
            }
            val groupLength = pos - groupPos
            // Longer digit runs may overflow value, but they are rejected here anyway.
            if (groupLength == 0 || groupLength > 4) return null // Group is the wrong size.
            
            // Add the group to the address.
            address[b++] = (value ushr 8 and 0xff).toByte()
            address[b++] = (value and 0xff).toByte()
        }
        
        // All done parsing. But did we get 16 bytes?
        if (b != address.size) {
            // If there's no compression marker "::" then we didn't get enough bytes. That's a fail.
            if (compress == -1) return null
            
            // Shift the bytes after the compression marker to the end of the address.
            val count = b - compress
            // Moves the bytes after the marker to the end. System.arraycopy handles the overlap.
            // For example, "1::2" gives b=6 and compress=4, so bytes 4..5 move to 14..15 and bytes
            // 4..13 are zeroed.
            System.arraycopy(address, compress, address, 16 - count, count)
            
            // Clear out the 16 - b bytes starting from index=compress.
            Arrays.fill(address, compress, 16 - b + compress, 0.toByte())
        }
        
        // A 16-byte array needs no name lookup.
        return InetAddress.getByAddress(address)
    }
    
    @JvmStatic
    fun ArrayList<yh.a_2>.validateDependencyGraph(
    ) {
        // Perform a quick topological sort.
        val componentCount = size
        val graph: MutableMap<yh.h_2, MutableSet<yh.g_2>> = HashMap(componentCount)
        
        // Convert components into nodes.
        for (component in this) {
            val node = yh.g_2(component)
            
            // Index each node by the interfaces its component provides.
            for (providedInterface in component.b) {
                // Only components whose e is 0 may provide an interface alone. Other components
                // share a key whose second argument is true, and several of them may provide it.
                val isDirectInjection = component.e == 0
                val key = yh.h_2(
                    providedInterface,
                    !isDirectInjection
                )
                
                if (!graph.containsKey(key)) {
                    graph[key] = HashSet()
                }
                
                val components = graph[key]!!
                // A second provider under a direct key throws. It throws whether it comes first or
                // later only if it is itself direct.
                if (components.isNotEmpty() && isDirectInjection) {
                    throw IllegalArgumentException("Multiple components provide $providedInterface.")
                }
                
                components.add(node)
            }
        }
        
        /*
         * Now that each component is a node, we can now build up the actual graph. For each component k,
         * we iterate over its direct dependencies, retrieving all other components that provide each
         * particular dependency, and mark them as dependencies of ``k``.
         */
        for (components in graph.values) {
            for (node in components) {
                for (edge in node.a.c) {
                    // Only dependencies whose c is 0 become edges. Others cannot take part in a
                    // cycle here.
                    if (edge.c == 0) {
                        val nodeDeps = graph[yh.h_2(edge.a, edge.b == 2)]
                        // An interface with no provider adds no edge. It is not an error in this
                        // check.
                        if (nodeDeps == null) {
                            continue
                        }
                        
                        for (dependency in nodeDeps) {
                            node.b.add(dependency)
                            // node.b holds what the node depends on, and dependency.c holds the
                            // nodes depending on it.
                            dependency.c.add(node)
                        }
                    }
                }
            }
        }
        
        // A node listed under several interfaces is the same object, so the set holds it once.
        var allComponents: MutableSet<yh.g_2> = HashSet()
        for (v in graph.values) {
            allComponents.addAll(v)
        }
        
        var result: MutableSet<yh.g_2> = HashSet()
        for (allComponent in allComponents) {
            // The removal starts from nodes that nothing depends on.
            if (allComponent.c.isEmpty()) result.add(allComponent)
        }
        
        var counter = 0
        while (!result.isEmpty()) {
            val n: yh.g_2 = result.iterator().next()
            result.remove(n)
            // counter counts nodes removed. It equals the component count only when every node
            // could be peeled off.
            counter++
            for (m in n.b) {
                m.c.remove(n)
                if (m.c.isEmpty()) result.add(m)
            }
        }
        if (counter == this.size) return
        
        val components = ArrayList<yh.a_2>()
        for (allComponent in allComponents) {
            // Nodes still having both dependents and dependencies are on or between cycles and are
            // reported.
            if (!allComponent.c.isEmpty() && !allComponent.b.isEmpty()) {
                components.add(allComponent.a)
            }
        }
        
        throw DependencyCycleException(components)
    }
    
    /**
     * Lays out items beyond the visible bounds in the given focus direction, calling [onFound] for
     * each step until it returns a non-null result. Returns null when the nearest ancestor focus
     * target shares this node's beyond-bounds layout, or when there is no such layout.
     */
    @JvmStatic
    fun FocusTargetNode.searchBeyondBounds(
        direction: Int,
        onFound: (Any?) -> Any?,
    ): Any? {
        // Find the nearest ancestor focus target.
        val node: g0.l_2 = b
        // Walking ancestors requires an attached node.
        if (!node.K0) error("visitAncestors called on an unattached node")
        var rootFocusNode: FocusTargetNode? = null
        var item: androidx.compose.ui.node.e_2? = f4.a_2.Q(this)
        var lastMask: g0.l_2? = node.C0_3
        search@ while (item != null) {
            // Only nodes whose masks include 1024 are examined.
            if ((item.U0.e.B0_3 and 1024) != 0) {
                while (lastMask != null) {
                    if ((lastMask.A0_3 and 1024) != 0) {
                        var candidate: g0.l_2? = lastMask
                        var vec: W.e_2<g0.l_2>? = null
                        while (candidate != null) {
                            if (candidate is FocusTargetNode) {
                                rootFocusNode = candidate
                                break@search
                            }
                            if ((candidate.A0_3 and 1024) != 0 && candidate is B0.m_2) {
                                var count = 0
                                var delegate: g0.l_2? = candidate.M0
                                while (delegate != null) {
                                    if ((delegate.A0_3 and 1024) != 0) {
                                        count++
                                        if (count == 1) {
                                            candidate = delegate
                                        }
                                        else {
                                            if (vec == null) vec = W.e_2(arrayOfNulls<g0.l_2>(16), 0)
                                            if (candidate != null) {
                                                vec.b(candidate)
                                                candidate = null
                                            }
                                            vec.b(delegate)
                                        }
                                    }
                                    delegate = delegate.D0
                                }
                                if (count == 1)
                                    continue
                            }
                            candidate = f4.a_2.k(vec)
                        }
                    }
                    lastMask = lastMask.C0_3
                }
            }
            item = item.s()
            lastMask = item?.U0?.d
        }
        
        if (rootFocusNode != null) {
            // When the nearest ancestor focus target has the same value for z0.j_2.a, nothing is
            // laid out here.
            if (rootFocusNode.a(z0.j_2.a) == a(z0.j_2.a)) return null
        }
        
        val pager = a(z0.j_2.a) as z0.h_2? ?: return null
        
        val propDirection = when (direction) {
            k0.c_2.g -> z0.g_2.f
            k0.c_2.h -> z0.g_2.g
            k0.c_2.e -> z0.g_2.d
            k0.c_2.f -> z0.g_2.e
            k0.c_2.c -> z0.g_2.c
            k0.c_2.d -> z0.g_2.b
            
            else -> error("Unsupported direction for beyond bounds layout")
        }
        
        val source = pager as E.A_2
        val state = source.b
        // With no items, or when state.d() is false, onFound runs once with E.A_2.D0 and nothing
        // is laid out.
        if (state.a() <= 0 || !state.d()) return onFound(E.A_2.D0)
        
        // Forward searches start from state.b() and backward ones from state.e().
        val seedPage = if (source.j(propDirection)) state.b() else state.e()
        
        var foundResult: Any? = null
        
        val currentRange = Ref.ObjectRef<y_2.a_2>()
        val pagerPivotalBounds = source.z0_3
        val range = pagerPivotalBounds.a
        val initialRange = y_2.a_2(seedPage, seedPage)
        range.b(initialRange)
        currentRange.element = initialRange
        
        // Widen the laid-out interval by one item per step while there is more content.
        while (foundResult == null && source.f(currentRange.element, propDirection)) {
            val old = currentRange.element
            var start = old.a
            val forward = source.j(propDirection)
            var end = old.b
            // Grows the range by one item in the search direction. For example, with seed 5 going
            // forward, the range goes 5..5, then 5..6, then 5..7.
            if (forward) end++ else start--
            val nextRange = y_2.a_2(start, end)
            // The new range is added before the old one is removed, so one range is always held
            // between steps.
            range.b(nextRange)
            range.l(currentRange.element)
            currentRange.element = nextRange
            state.c()
            foundResult = onFound(B_2(source, currentRange, propDirection))
        }
        
        // Releases the last range even when the loop never ran or found a result.
        range.l(currentRange.element)
        state.c()
        
        return foundResult
    }
    
    /**
     * Builds a star projection type from the type parameters of the declaration that contains this type parameter.
     */
    @JvmStatic
    fun g0_2.buildStarProjectionType(): J_2 = when (val descriptor = n_3()) {
        is Ck.k_2 -> {
            val typeConstructor = descriptor.f()
            // Arguments come from the class's own type parameters. The fallback is used when the
            // substitution gives null.
            val typeParameters = typeConstructor.parameters
            val argumentsFromParameters = typeParameters.map { parameter -> parameter.f() }
            // first() throws when there are no upper bounds.
            val bounds = upperBounds
            val extendedType = jl.e_2.e(this)
            C0_2
                .e(Z_2(argumentsFromParameters))
                .j(H0_2.OUT_VARIANCE, bounds.first())
                ?: extendedType.m()
        }
        
        is Ck.y_2 -> {
            val typeParameters = descriptor.typeParameters
            val argumentsFromParameters = typeParameters.map { parameter -> parameter.f() }
            val bounds = upperBounds
            val extendedType = jl.e_2.e(this)
            C0_2
                .e(Z_2(argumentsFromParameters))
                .j(H0_2.OUT_VARIANCE, bounds.first())
                ?: extendedType.m()
        }
        
        else -> throw IllegalArgumentException("Unsupported descriptor type to build star projection type based on type parameters of it")
    }

    /**
     * Rounds half up to one decimal place and formats the result.
     */
    @JvmStatic
    fun formatRounded(value: Float): String {
        val f = 0
        // digits is always 1, so factor is 10.
        val digits = max(1, f)
        val factor = 10.0.pow(digits).toFloat()
        val scaled = (value * factor).toInt()
        val remainder = (value * factor) - scaled
        // For example, 2.36 gives 23.6, which becomes 24 and then "2.4". Negative values truncate
        // toward zero and their remainder is never at least 0.5, so -2.36 gives "-2.3".
        val rounded = if (remainder >= 0.5f) (scaled + 1) / factor else scaled / factor
        
        return if (digits > 0) {
            // Float.toString is used, so very large magnitudes come out in exponent form.
            rounded.toString()
        } else {
            rounded.toInt().toString()
        }
    }
    
    @JvmField
    var cachedFlagC: Boolean? = null
    @JvmField
    var cachedFlagD: Boolean? = null
}
