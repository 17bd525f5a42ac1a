/*
 * Shared helpers for null-safe string and boolean checks, error logging, percentages, byte
 * encoding, Optional wrapping and platform calls. Several come in pairs, where a top-level
 * function and a receiver extension share one body and @JvmName keeps their JVM names apart.
 * runInBackground returns at once and leaves the work to the RxJava IO scheduler.
 */
package datastore

import timber.log.Timber
import android.companion.AssociationInfo
import android.location.LocationManager
import android.os.VibrationEffect
import android.os.Vibrator
import app.core2.HexUtils
import app.tasks.BackgroundTask
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.InputStream
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.ZonedDateTime
import java.util.Locale
import java.util.Optional

fun CharSequence?.isNotEmptyChars(): Boolean = !this.isNullOrEmpty()

fun String?.isNotEmptyString(): Boolean = !this.isNullOrEmpty()

/**
 * Timber.tag applies only to the next log call, so it must come right before Timber.e. The stack
 * trace is then also printed to standard error.
 */
fun Throwable.logNonFatal() {
    Timber.tag("Non-fatal")
    Timber.e(this, describe())
    printStackTrace()
}

/**
 * Gives where index sits between current and total on a 0 to 100 scale. For example, index 5,
 * current 0 and total 10 give 5 * 100 / 10 = 50. The result is not clamped, and when total equals
 * current the float division gives infinity or NaN.
 */
fun percentProgress(index: Int, current: Int, total: Int): Float {
    return (index.toFloat() - current.toFloat()) * 100.0f / (total.toFloat() - current.toFloat())
}

/** The same percentage, for this value as the index. */
@JvmName("percentProgressOf")
fun Int.percentProgress(current: Int, total: Int): Float = percentProgress(this, current, total)

/**
 * Only a lowercase first character changes, using the default locale's titlecase. "hello" becomes
 * "Hello", while "" and "Hello" come back as they are.
 */
fun String.capitalize(): String {
    return if (this.isNotEmpty()) {
        val first = this[0]
        if (first.isLowerCase()) {
            val upper = first.titlecase(Locale.getDefault())
            upper + this.substring(1)
        } else this
    } else this
}

fun String.ensurePrefix(prefix: String): String =
    if (this.startsWith(prefix)) this else prefix + this

fun isFalseOrNull(condition: Boolean?): Boolean {
    return if (condition != null) condition.not() else true
}

@JvmName("isFalseOrNullReceiver")
fun Boolean?.isFalseOrNull(): Boolean = isFalseOrNull(this)

fun isTrue(condition: Boolean?): Boolean {
    return condition == true
}

@JvmName("isTrueReceiver")
fun Boolean?.isTrue(): Boolean = isTrue(this)

fun <T : Any> WeakReference<T>.requireReferent(): T = this.get()!!

@JvmName("requireReferentOf")
fun <T : Any> requireReferent(reference: WeakReference<T>): T = reference.requireReferent()

fun ZonedDateTime.toEpochMillis(): Long {
    return toInstant().toEpochMilli()
}

fun runInBackground(callable: () -> Any?) {
    val completable = Completable.fromCallable(BackgroundTask(callable, 4))
    val schedulers = Schedulers.io()
    com.bumptech.glide.RxHelpers.subscribeCompletableLoggingErrors(completable.subscribeOn(schedulers), null)
}

/**
 * The result is always two bytes with the most significant byte first, so 0x0102 gives [0x01,
 * 0x02].
 */
fun shortToBytes(value: Short): ByteArray =
    ByteBuffer.allocate(2).order(ByteOrder.BIG_ENDIAN).putShort(value).array()

fun intToBytes(value: Int, byteOrder: ByteOrder): ByteArray =
    ByteBuffer.allocate(4).order(byteOrder).putInt(value).array()

fun toOptional(value: Any?): Optional<Any> = Optional.ofNullable(value)

/** This value as an Optional, empty for null. */
@JvmName("optionalOf")
fun <T : Any> T?.toOptional(): Optional<T> = Optional.ofNullable(this)

fun ByteArray.encodeBytes(): String = HexUtils.toHexString(this)

/**
 * Joins the class name, the message and the cause's message with spaces. ensurePrefix adds no
 * space to a part that already starts with one, and trimEnd drops a trailing space left by a
 * missing part. An IllegalStateException with message "bad" and no cause gives
 * "IllegalStateException bad".
 */
fun Throwable.describe(): String =
    (this.javaClass.simpleName
            + this.message.orEmpty().ensurePrefix(" ")
            + this.cause?.message.orEmpty().ensurePrefix(" ")
            ).trimEnd()

fun AssociationInfo.macAddressUpper(): String? =
    if (deviceMacAddress != null) deviceMacAddress.toString().uppercase(Locale.ROOT) else null

/**
 * Any Exception from building or playing the one-shot effect falls back to the deprecated
 * duration-only call, which ignores amplitude.
 */
fun Vibrator.vibrateCompat(timings: Long, amplitude: Int) {
    try {
        vibrate(VibrationEffect.createOneShot(timings, amplitude))
    } catch (e: Exception) {
        @Suppress("DEPRECATION")
        vibrate(timings)
    }
}

fun LocationManager.isLocationEnabled(): Boolean =
    isProviderEnabled(LocationManager.GPS_PROVIDER)
            || isProviderEnabled(LocationManager.NETWORK_PROVIDER)

fun InputStream.readText(): String {
    return bufferedReader(Charsets.UTF_8).use { it.readText() }
}

val SUBSCRIPTION_SUFFIXES: List<String> = listOf(".accept()", ".invoke()", ".run()")
