/*
 * Bundles unrelated single-method callbacks into one class whose constructor integer picks the
 * behaviour at call time. The callbacks cover merging dashboard state, serializing a protobuf
 * message to bytes, converting cues to and from bundles, mapping stored work specs to work infos,
 * building components from a container, filtering ID3 frames, creating extractors and driving view
 * animations. Only apply with one argument, create, createExtractors and onAnimationUpdate switch
 * on type. Each of these ends in an else branch, so an unlisted type value still gets a behaviour
 * instead of an error. The only shared state touched is the process-wide
 * GlobalLibraryVersionRegistrar instance.
 */
package app.dispatch7

import container.CacheGate

import extractor.Extractor
import extractor.NotificationRequest2

import collections.CollectionUtils

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.view.View

import androidx.work.Data

import bike.cowboy.protobuf.DashboardData

import com.google.android.material.tabs.TabLayout
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar

import io.reactivex.rxjava3.functions.BiFunction

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.HashSet
import java.util.Objects
import java.util.UUID

import work.internal.WorkConstraints
import work.RegisterAddress

import media.NotificationSource
import media.DiskCacheState

import activityresult.ResultCallback
import animation.ViewUpdateListener
import arch.ValueFunction
import components.ComponentFactory
import components.Qualified
import components.RegistrarProcessor
import cue.Cue
import cue.CueBuilder
import cue.CustomSpanBundler
import cue.HorizontalTextInVerticalContextSpan
import cue.RubySpan
import cue.TextEmphasisSpan
import id3.FramePredicate
import inject.DeferredHandler
import inject.Provider
import mapping.Mapper
import parsing.StreamExtractor
import platforminfo.GlobalLibraryVersionRegistrar
import si.LibraryVersion
import platforminfo.UserAgentPublisher
import proto.ProtoMessage
import taskutil.TaskFactory
import tasks.ResultContinuation
import tasks.Task
import text.CuesWithTiming
import text.SubtitleParserFactory
import transform.Transformer
import util.Assertions
import workspec.WorkSpec

/**
 * Shared callback implementation; [type] selects which behaviour each callback performs.
 */
class TypeDispatcher(val type: Int) : Mapper, ViewUpdateListener, NotificationRequest2, Transformer,
    BiFunction<Any, Any, Any>, com.google.android.material.tabs.e_2, ResultCallback, ComponentFactory,
    ResultContinuation, ValueFunction, FramePredicate, RegistrarProcessor, DeferredHandler {

    // Merges a dashboard update into the previous state, keeping old values for fields the update leaves out.
    override fun apply(o1: Any, o2: Any): Any {
        // Both arguments must be DashboardData or these casts throw ClassCastException; o1
        // supplies the fallback values and o2 the newer ones.
        val previous = o1 as DashboardData
        val update = o2 as DashboardData
        // A new object is built and neither input is changed; for example, an update with
        // battery_soc null over a previous 80 yields 80, while an update of 75 yields 75.
        return DashboardData(
            trip_uid = update.trip_uid ?: previous.trip_uid,
            unlocked_time = update.unlocked_time ?: previous.unlocked_time,
            vehicle_speed = update.vehicle_speed ?: previous.vehicle_speed,
            motor_power_percent = update.motor_power_percent ?: previous.motor_power_percent,
            trip_distance = update.trip_distance ?: previous.trip_distance,
            battery_soc = update.battery_soc ?: previous.battery_soc,
            assistance_mode = update.assistance_mode ?: previous.assistance_mode,
            light_status = update.light_status ?: previous.light_status,
            battery_voltage = update.battery_voltage ?: previous.battery_voltage,
            battery_current = update.battery_current ?: previous.battery_current,
            battery_temperature = update.battery_temperature ?: previous.battery_temperature,
            controller_fault = update.controller_fault ?: previous.controller_fault,
            throttle_voltage = update.throttle_voltage ?: previous.throttle_voltage,
            position = update.position ?: previous.position,
            trip_duration = update.trip_duration ?: previous.trip_duration,
            moving_time = update.moving_time ?: previous.moving_time,
            motor_power = update.motor_power ?: previous.motor_power,
            user_power = update.user_power ?: previous.user_power,
            total_user_energy = update.total_user_energy ?: previous.total_user_energy,
            wireless_charger_powered = update.wireless_charger_powered ?: previous.wireless_charger_powered,
            wireless_charger_status = update.wireless_charger_status ?: previous.wireless_charger_status,
            power_train_status = update.power_train_status ?: previous.power_train_status
        )
    }

    /**
     * Type 1 only casts, 3 serializes, 12 and 13 convert between Bundle and Cue, 14 reads a start
     * time, and any other value treats the input as a list of work specs.
     */
    override fun apply(o1: Any?): Any? {
        return when (type) {
            // Returns the same object, checked as DiskCacheState; an object of another type throws
            // ClassCastException.
            1 -> o1 as DiskCacheState
            3 -> {
                // Serializes the message into an exactly sized byte array.
                val message = o1 as ProtoMessage
                try {
                    // The array is allocated from the computed serialized size and passed with
                    // that size to the output that writeTo fills.
                    val size = message.getSerializedSize(null)
                    val bytes = ByteArray(size)
                    val output = com.google.protobuf.o_2(bytes, size)
                    message.writeTo(output)
                    // The IllegalStateException thrown here is not an IOException, so it escapes
                    // the catch below without being wrapped.
                    if (output.c - output.d != 0) {
                        throw IllegalStateException("Did not write as much data as expected.")
                    }
                    bytes
                } catch (e: IOException) {
                    // Only an IOException from the write is wrapped, into an unchecked
                    // RuntimeException whose text comes from the message itself with the target
                    // named as byte array.
                    throw RuntimeException(message.getSerializingExceptionMessage("byte array"), e)
                }
            }
            12 -> {
                // Restores a cue from its bundle form.
                val bundle = o1 as Bundle
                // Every field is optional in the bundle; a missing key leaves the builder's
                // default for that field.
                val builder = CueBuilder()
                val text = bundle.getCharSequence(Cue.FIELD_TEXT)
                if (text != null) {
                    builder.text = text
                    // Custom spans are restored only when text exists and the span list is
                    // present; they are set on a Spannable built from the text, which then
                    // replaces the plain text set just above.
                    val spanBundles = bundle.getParcelableArrayList<Bundle>(Cue.FIELD_CUSTOM_SPANS)
                    if (spanBundles != null) {
                        val spannable: Spannable = SpannableString.valueOf(text)
                        for (spanBundle in spanBundles) {
                            val start = spanBundle.getInt(CustomSpanBundler.FIELD_START_INDEX)
                            val end = spanBundle.getInt(CustomSpanBundler.FIELD_END_INDEX)
                            val flags = spanBundle.getInt(CustomSpanBundler.FIELD_FLAGS)
                            // A missing type reads as -1 and matches no branch, so unknown span
                            // types are skipped; missing start, end or flags read as 0.
                            val spanType = spanBundle.getInt(CustomSpanBundler.FIELD_TYPE, -1)
                            val params = spanBundle.getBundle(CustomSpanBundler.FIELD_PARAMS)
                            when (spanType) {
                                // Type 1 needs a params bundle, otherwise the !! throws
                                // NullPointerException; missing ruby text is rejected by
                                // requireNonNull, and a missing position reads as 0.
                                1 -> spannable.setSpan(
                                    RubySpan(
                                        Objects.requireNonNull(params!!.getString(RubySpan.FIELD_TEXT)),
                                        params.getInt(RubySpan.FIELD_POSITION)
                                    ),
                                    start, end, flags
                                )
                                // Type 2 rebuilds an emphasis span from three ints; a missing
                                // params bundle throws, while missing ints read as 0.
                                2 -> spannable.setSpan(
                                    TextEmphasisSpan(
                                        params!!.getInt(TextEmphasisSpan.FIELD_MARK_SHAPE),
                                        params.getInt(TextEmphasisSpan.FIELD_MARK_FILL),
                                        params.getInt(TextEmphasisSpan.FIELD_POSITION)
                                    ),
                                    start, end, flags
                                )
                                // Type 3 carries no parameters, so params is not read for it.
                                3 -> spannable.setSpan(HorizontalTextInVerticalContextSpan(), start, end, flags)
                            }
                        }
                        builder.text = spannable
                    }
                }
                // Alignments are stored as serializable enums; a null or absent value leaves the
                // builder unchanged.
                val textAlignment = bundle.getSerializable(Cue.FIELD_TEXT_ALIGNMENT) as Layout.Alignment?
                if (textAlignment != null) {
                    builder.textAlignment = textAlignment
                }
                val multiRowAlignment = bundle.getSerializable(Cue.FIELD_MULTI_ROW_ALIGNMENT) as Layout.Alignment?
                if (multiRowAlignment != null) {
                    builder.multiRowAlignment = multiRowAlignment
                }
                // A Parcelable bitmap takes precedence; the byte form written by branch 13 is
                // decoded only when no Parcelable is present.
                val bitmap = bundle.getParcelable<Bitmap>(Cue.FIELD_BITMAP_PARCELABLE)
                if (bitmap != null) {
                    builder.bitmap = bitmap
                } else {
                    val bitmapBytes = bundle.getByteArray(Cue.FIELD_BITMAP_BYTES)
                    if (bitmapBytes != null) {
                        builder.bitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.size)
                    }
                }
                // Line and line type are restored only as a pair; if either key is missing, both
                // keep their defaults, and text size below follows the same rule.
                if (bundle.containsKey(Cue.FIELD_LINE) && bundle.containsKey(Cue.FIELD_LINE_TYPE)) {
                    builder.line = bundle.getFloat(Cue.FIELD_LINE)
                    builder.lineType = bundle.getInt(Cue.FIELD_LINE_TYPE)
                }
                if (bundle.containsKey(Cue.FIELD_LINE_ANCHOR)) {
                    builder.lineAnchor = bundle.getInt(Cue.FIELD_LINE_ANCHOR)
                }
                if (bundle.containsKey(Cue.FIELD_POSITION)) {
                    builder.position = bundle.getFloat(Cue.FIELD_POSITION)
                }
                if (bundle.containsKey(Cue.FIELD_POSITION_ANCHOR)) {
                    builder.positionAnchor = bundle.getInt(Cue.FIELD_POSITION_ANCHOR)
                }
                if (bundle.containsKey(Cue.FIELD_TEXT_SIZE) && bundle.containsKey(Cue.FIELD_TEXT_SIZE_TYPE)) {
                    builder.textSize = bundle.getFloat(Cue.FIELD_TEXT_SIZE)
                    builder.textSizeType = bundle.getInt(Cue.FIELD_TEXT_SIZE_TYPE)
                }
                if (bundle.containsKey(Cue.FIELD_SIZE)) {
                    builder.size = bundle.getFloat(Cue.FIELD_SIZE)
                }
                if (bundle.containsKey(Cue.FIELD_BITMAP_HEIGHT)) {
                    builder.bitmapHeight = bundle.getFloat(Cue.FIELD_BITMAP_HEIGHT)
                }
                if (bundle.containsKey(Cue.FIELD_WINDOW_COLOR)) {
                    builder.windowColor = bundle.getInt(Cue.FIELD_WINDOW_COLOR)
                    builder.windowColorSet = true
                }
                // This check runs after the color: a bundle holding a color but no true flag ends
                // with windowColorSet false, while a bundle from branch 13 restores the flag
                // exactly as written.
                if (!bundle.getBoolean(Cue.FIELD_WINDOW_COLOR_SET, false)) {
                    builder.windowColorSet = false
                }
                if (bundle.containsKey(Cue.FIELD_VERTICAL_TYPE)) {
                    builder.verticalType = bundle.getInt(Cue.FIELD_VERTICAL_TYPE)
                }
                if (bundle.containsKey(Cue.FIELD_SHEAR_DEGREES)) {
                    builder.shearDegrees = bundle.getFloat(Cue.FIELD_SHEAR_DEGREES)
                }
                builder.build()
            }
            13 -> {
                // Writes a cue into its bundle form.
                val cue = o1 as Cue
                // Writes the keys that branch 12 reads, using the same span type codes 1, 2 and 3,
                // so a cue can round-trip through a bundle.
                val bundle = Bundle()
                val text = cue.text
                if (text != null) {
                    bundle.putCharSequence(Cue.FIELD_TEXT, text)
                    // Spans are collected only from Spanned text; plain text is stored as it is.
                    if (text is Spanned) {
                        val spanBundles = ArrayList<Bundle>()
                        for (rubySpan in text.getSpans(0, text.length, RubySpan::class.java)) {
                            val params = Bundle()
                            params.putString(RubySpan.FIELD_TEXT, rubySpan.rubyText)
                            params.putInt(RubySpan.FIELD_POSITION, rubySpan.position)
                            // Each ruby span is stored with code 1 and its text and position as
                            // params, matching the first case in branch 12.
                            spanBundles.add(CustomSpanBundler.bundleCustomSpan(text, rubySpan, 1, params))
                        }
                        for (emphasisSpan in text.getSpans(0, text.length, TextEmphasisSpan::class.java)) {
                            val params = Bundle()
                            params.putInt(TextEmphasisSpan.FIELD_MARK_SHAPE, emphasisSpan.markShape)
                            params.putInt(TextEmphasisSpan.FIELD_MARK_FILL, emphasisSpan.markFill)
                            params.putInt(TextEmphasisSpan.FIELD_POSITION, emphasisSpan.position)
                            spanBundles.add(CustomSpanBundler.bundleCustomSpan(text, emphasisSpan, 2, params))
                        }
                        val horizontalSpans = text.getSpans(0, text.length, HorizontalTextInVerticalContextSpan::class.java)
                        for (horizontalSpan in horizontalSpans) {
                            spanBundles.add(CustomSpanBundler.bundleCustomSpan(text, horizontalSpan, 3, null))
                        }
                        // The list key is written only when at least one span was found; with no
                        // key, branch 12 skips span restoration.
                        if (!spanBundles.isEmpty()) {
                            bundle.putParcelableArrayList(Cue.FIELD_CUSTOM_SPANS, spanBundles)
                        }
                    }
                }
                bundle.putSerializable(Cue.FIELD_TEXT_ALIGNMENT, cue.textAlignment)
                bundle.putSerializable(Cue.FIELD_MULTI_ROW_ALIGNMENT, cue.multiRowAlignment)
                // The scalar fields are written unconditionally, so line with line type and text
                // size with text size type are always present as the pairs that branch 12
                // requires.
                bundle.putFloat(Cue.FIELD_LINE, cue.line)
                bundle.putInt(Cue.FIELD_LINE_TYPE, cue.lineType)
                bundle.putInt(Cue.FIELD_LINE_ANCHOR, cue.lineAnchor)
                bundle.putFloat(Cue.FIELD_POSITION, cue.position)
                bundle.putInt(Cue.FIELD_POSITION_ANCHOR, cue.positionAnchor)
                bundle.putInt(Cue.FIELD_TEXT_SIZE_TYPE, cue.textSizeType)
                bundle.putFloat(Cue.FIELD_TEXT_SIZE, cue.textSize)
                bundle.putFloat(Cue.FIELD_SIZE, cue.size)
                bundle.putFloat(Cue.FIELD_BITMAP_HEIGHT, cue.bitmapHeight)
                // The color key is always written next, so on reading windowColorSet is first set
                // true and then taken from this stored flag.
                bundle.putBoolean(Cue.FIELD_WINDOW_COLOR_SET, cue.windowColorSet)
                bundle.putInt(Cue.FIELD_WINDOW_COLOR, cue.windowColor)
                bundle.putInt(Cue.FIELD_VERTICAL_TYPE, cue.verticalType)
                bundle.putFloat(Cue.FIELD_SHEAR_DEGREES, cue.shearDegrees)
                val bitmap = cue.bitmap
                if (bitmap != null) {
                    val stream = ByteArrayOutputStream()
                    // The bitmap is stored as PNG bytes, not as a Parcelable; PNG ignores the
                    // quality argument 0, and a false result from compress fails checkState.
                    Assertions.checkState(bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream))
                    bundle.putByteArray(Cue.FIELD_BITMAP_BYTES, stream.toByteArray())
                }
                bundle
            }
            14 -> {
                // An unset start time counts as zero.
                val cues = o1 as CuesWithTiming
                val startTimeUs = cues.startTimeUs
                if (startTimeUs == -9223372036854775807L) 0L else startTimeUs
            }
            else -> {
                // Maps stored work specs to work infos.
                @Suppress("UNCHECKED_CAST")
                val specs = o1 as List<WorkSpec.WorkInfoPojo>?
                val infos: ArrayList<WorkConstraints>?
                if (specs != null) {
                    // The result list is presized from the input list; a null input maps to null,
                    // not to an empty list.
                    infos = ArrayList(CollectionUtils.collectionSizeOrDefault(specs, 10))
                    for (spec in specs) {
                        val progressList: List<Data> = spec.progress
                        // Only the first progress entry is used; an empty progress list gives
                        // Data.EMPTY.
                        val progress = if (!progressList.isEmpty()) progressList[0] else Data.EMPTY
                        // The stored id must be a valid UUID string, otherwise fromString throws
                        // IllegalArgumentException.
                        val id = UUID.fromString(spec.id)
                        val tags = HashSet(spec.tags)
                        val intervalDuration = spec.intervalDuration
                        // A zero interval gives no periodicity; any nonzero interval is paired
                        // with the flex duration.
                        val periodicity = if (intervalDuration != 0L) {
                            WorkConstraints.PeriodicityInfo(intervalDuration, spec.flexDuration)
                        } else {
                            null
                        }
                        val state = spec.state
                        // Only enqueued work gets a computed next run time, and every other state
                        // reports Long.MAX_VALUE; the first argument is true once a run was
                        // attempted, for example runAttemptCount 2 gives true and 0 gives false.
                        val nextScheduleTime = if (state == RegisterAddress.ENQUEUED) {
                            WorkSpec.Companion.calculateNextRunTime(
                                state == RegisterAddress.ENQUEUED && spec.runAttemptCount > 0,
                                spec.runAttemptCount,
                                spec.backoffPolicy,
                                spec.backoffDelayDuration,
                                spec.lastEnqueueTime,
                                spec.periodCount,
                                spec.intervalDuration != 0L,
                                spec.initialDelay,
                                spec.flexDuration,
                                spec.intervalDuration,
                                spec.nextScheduleTimeOverride
                            )
                        } else {
                            Long.MAX_VALUE
                        }
                        infos.add(
                            WorkConstraints(
                                id, spec.state, tags, spec.output, progress, spec.runAttemptCount,
                                spec.generation, spec.constraints, spec.initialDelay, periodicity,
                                nextScheduleTime, spec.stopReason
                            )
                        )
                    }
                } else {
                    infos = null
                }
                infos
            }
        }
    }

    override fun create(container: CacheGate): Any? {
        // Types 15, 16 and 26 to 28 are matched explicitly; any other type falls through to
        // FirebaseSessionsRegistrar.b.
        return when (type) {
            15 -> AbtRegistrar.a(container)
            16 -> {
                // The publisher receives every unqualified LibraryVersion in the container
                // together with the shared registrar.
                val versions = container.setOf(Qualified.unqualified(LibraryVersion::class.java))
                // The registrar is created lazily with a double check: the read outside the lock
                // skips locking once an instance exists, and the second read inside the lock stops
                // two threads from each creating one.
                var registrar = GlobalLibraryVersionRegistrar.instance
                if (registrar == null) {
                    synchronized(GlobalLibraryVersionRegistrar::class.java) {
                        registrar = GlobalLibraryVersionRegistrar.instance
                        if (registrar == null) {
                            registrar = GlobalLibraryVersionRegistrar()
                            GlobalLibraryVersionRegistrar.instance = registrar
                        }
                    }
                }
                UserAgentPublisher(versions, registrar)
            }
            26 -> FirebaseSessionsRegistrar.e(container)
            27 -> FirebaseSessionsRegistrar.f(container)
            28 -> FirebaseSessionsRegistrar.a(container)
            else -> FirebaseSessionsRegistrar.b(container)
        }
    }

    /**
     * Returns the registrar's own component list; type is not consulted.
     */
    override fun process(registrar: ComponentRegistrar): List<*> {
        return registrar.components
    }

    /**
     * Does nothing for every type.
     */
    override fun d(tab: TabLayout.a_2) {}

    /**
     * Ignores the result for every type.
     */
    override fun onActivityResult(result: Any?) {}

    // Accepts COMM and MLLT frames (COM and MLL in ID3v2.2).
    override fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        // Four-character ids must match all four values; with majorVersion 2 the fourth value is
        // not checked, so for example any id3 passes there while majorVersion 3 requires 77 or 84.
        return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)
                || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2)
    }

    override fun createExtractors(): Array<Extractor> {
        return when (type) {
            // Type 2 yields one NotificationSource built from the unsupported subtitle parser
            // factory and 16; any other type yields a single StreamExtractor.
            2 -> arrayOf<Extractor>(NotificationSource(SubtitleParserFactory.UNSUPPORTED, 16))
            else -> arrayOf<Extractor>(StreamExtractor())
        }
    }

    /**
     * Does nothing with the provider for every type.
     */
    override fun handle(provider: Provider) {}

    override fun onAnimationUpdate(view: View, animator: ValueAnimator) {
        when (type) {
            // Each branch casts the animated value to Float, so the animator must produce floats;
            // 21 applies one value to both scale axes, and any unlisted type drives alpha.
            19 -> view.translationX = animator.animatedValue as Float
            20 -> view.translationY = animator.animatedValue as Float
            21 -> {
                val animatedValue = animator.animatedValue as Float
                view.scaleX = animatedValue
                view.scaleY = animatedValue
            }
            else -> view.alpha = animator.animatedValue as Float
        }
    }

    /**
     * Ignores the incoming result and returns the task from TaskFactory.forResult with null.
     */
    override fun then(result: Any?): Task {
        return TaskFactory.forResult(null)
    }
}
