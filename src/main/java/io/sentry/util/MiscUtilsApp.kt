package io.sentry.util

import androidx.compose.ui.util.unpackFloat2
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.packFloats

import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.view.View

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.Dp

import com.airbnb.lottie.LottieAnimationView

import java.net.IDN
import java.net.InetAddress
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

import kotlin.math.max
import kotlin.math.pow

import okhttp3.internal.parseHexDigit
import okio.Buffer

import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerType

import app.animation2.VisibilityAnimatorListener

object MiscUtils {
    @JvmStatic
    fun newFloatAnimationState(value: Float, vel: Float = 0f): AnimationState<Float, AnimationVector1D> =
        AnimationState(Float.VectorConverter, value, AnimationVector1D(vel), Long.MIN_VALUE, Long.MIN_VALUE, false)
    
    @JvmStatic
    fun createSizedState(size: Float, density: Long) =
        BorderStroke(Dp(size), SolidColor(Color(density.toULong())))
    
    /**
     * True when the pointer went down in this change, whether or not the change was consumed.
     */
    @JvmStatic
    fun isPressStartedIgnoringConsumed(change: PointerInputChange): Boolean = !change.previousPressed && change.pressed
    
    /**
     * True when the pointer went up in this change and the change was not consumed.
     */
    @JvmStatic
    fun isPressReleased(change: PointerInputChange): Boolean = !change.isConsumed && change.previousPressed && !change.pressed
    
    /**
     * True when the pointer went up in this change, whether or not the change was consumed.
     */
    @JvmStatic
    fun isPressReleasedIgnoringConsumed(change: PointerInputChange): Boolean = change.previousPressed && !change.pressed
    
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
    fun isOutsideBounds(focusState: PointerInputChange, size: Long): Boolean {
        val position = focusState.position
        val x = position.x
        val y = position.y
        // The edges are inclusive. With width 100, x = 100 is inside and x = 100.5 is outside.
        return x < 0f || x > (size shr 32).toInt() || y < 0f || y > (size and 0xffffffffL).toInt()
    }
    
    /**
     * Like [isOutsideBounds], but for touch pointers the box is widened by the given extra size on each side.
     */
    @JvmStatic
    fun isOutsideBoundsWithOffset(focusState: PointerInputChange, size: Long, offset: Long): Boolean {
        // Any other pointer type is checked against the plain bounds with no margin.
        if (focusState.type != PointerType.Touch) {
            return isOutsideBounds(focusState, size)
        }
        val position = focusState.position
        val x = position.x
        val y = position.y
        // The margin applies on both sides. Width 100 with a horizontal margin of 10 accepts x
        // from -10 to 110.
        val minX = -unpackFloat1(offset)
        val maxX = unpackFloat1(offset) + (size shr 32).toInt()
        val minY = -unpackFloat2(offset)
        val maxY = unpackFloat2(offset) + (size and 0xffffffffL).toInt()
        return x < minX || x > maxX || y < minY || y > maxY
    }
    
    /**
     * Whether the device is a watch, reports the "cn.google" system feature and runs API 30 or later.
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
        
        return watchFeature && cnGoogleFeature && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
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
    fun LottieAnimationView.setAnimationBounds(bounds: kotlin.Pair<Int, Int>, repeating: Boolean) {
        this.setMinAndMaxFrame(bounds.first, bounds.second)
        // A repeat count of 0 plays the range once.
        this.setRepeatCount(if (repeating) ValueAnimator.INFINITE else 0)
        this.playAnimation()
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
    fun PointerInputChange.getScrollOffsetValue(scroll: Boolean): Long {
        val s = packFloats(position.x - previousPosition.x, position.y - previousPosition.y)
        return if (scroll || !isConsumed)
            s
        else {
            packFloats(0f, 0f)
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
