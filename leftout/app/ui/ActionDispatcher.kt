/*
 * Adapts one object to many unrelated callback interfaces: the `target` passed in is cast to
 * whatever type each interface method needs, and the integer `type` picks a branch only in apply
 * and applyTypeface. The secondary constructors fix the pairing: type 16 wraps the default
 * coordinator, any other lone type wraps an empty HashSet that findEntry uses as its scan entry
 * set, and two floats become a Vector3 with type 13. A method whose cast does not match the target
 * throws ClassCastException, so an instance is usable only through the interfaces its target fits.
 */
package app.ui

import actions.StepWriter
import activity.ActivityResultCallback
import android.graphics.Typeface
import android.view.ViewGroup
import app.asi.FlagResetConsumer
import app.asi.ModeResultCheck
import app.asi.ProgressAction
import app.asi.RegisterCommands
import app.asi.RegisterSession
import app.asi.StepMapper
import app.async.AsyncResultHandler
import app.autounlock3.AutoUnlockFunction
import app.battery5.StateOfChargeSource
import app.controller.BikeStateRepository
import app.controller.ControllerApi
import app.controller.ControllerRequest
import app.controller.StepRequest
import app.core2.AppHolder
import app.measurement.EventInterceptor
import app.rx.mapping.ItemSpecMapper
import app.rx.mapping.LorsaRoFirmwareStream
import app.trips4.TripsViewModel
import app.util.ScanCallback
import app.util.ScanEntry
import app.util.WeakScanCallback
import bike.cowboy.api.reponses.TripsResponse
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import crypto.CallbackHolder
import crypto.HashEngine
import device.address.DeviceCommandType
import firmware.registers.RegisterRead
import fonts.TypefaceTarget
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.security.NoSuchAlgorithmException
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import javax.crypto.NoSuchPaddingException
import kotlin.jvm.internal.D_2
import location.LocationPermissionManager
import motion.Coordinator
import motion.CoordinatorImpl
import motion.Entry
import motion.OffsetClamper
import motion.Vector3
import tasks.FailureListener
import text.TypefaceField
import text.TypefaceHolder
import viewport.CoordinatorDefaults
import viewport.ListenerTarget
import widget.SizeProvider

class ActionDispatcher(val target: Any, val type: Int) :
    FailureListener, Function<Any?, Any>, ActivityResultCallback<Map<String, Boolean>>, CallbackHolder, SizeProvider, OffsetClamper, TypefaceTarget, ListenerTarget {

    // Type 16 targets the default coordinator; every other type keeps an empty entry set.
    constructor(type: Int) : this(
        target = when (type) {
            16 -> {
                CoordinatorDefaults.defaultCoordinator
            }
            else -> {
                // The set is mutable because findEntry removes matched and expired entries from
                // it.
                HashSet<Any>()
            }
        },
    type)

    /**
     * Stores the pair as a Vector3 target, the object get returns for any index.
     */
    constructor(first: Float, second: Float) : this(Vector3(first, second), 13)

    /**
     * Builds a new LayoutParams on every read, with -2 (WRAP_CONTENT) for both width and height.
     */
    override val layoutParams: ViewGroup.LayoutParams
        get() = ViewGroup.LayoutParams(-2, -2)

    /**
     * @return the measured width with the collapsed padding on both sides replaced by the extended start and end padding.
     */
    override fun getWidth(): Int {
        val fab = target as ExtendedFloatingActionButton
        // With measuredWidth 200, collapsedPadding 16, Y0 20 and Z0 24 this yields 200 - 32 + 20 +
        // 24 = 212.
        return fab.measuredWidth - fab.collapsedPadding * 2 + fab.Y0 + fab.Z0
    }

    /**
     * Declared so Java callers must handle these checked exceptions, which Kotlin does not enforce
     * on its own.
     */
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun hashString(s: String): Any {
        // Delegates to the target HashEngine, passing null as the second argument.
        return (target as HashEngine).create(s, null)
    }

    /**
     * Forwards the exception to the AsyncResultHandler held as the EventInterceptor target's
     * completer; a completer of any other type makes the cast fail.
     */
    override fun onFailure(e: Exception) {
        ((target as EventInterceptor).completer as AsyncResultHandler).fail(e)
    }

    /**
     * Maps an incoming stream value to the next reactive step chosen by type; the expected value
     * type differs per branch: ByteArray, Boolean, Number or TripsResponse.
     */
    override fun apply(value: Any?): Any {
        when (type) {
            1 -> {
                // Passes the raw bytes to updateLorsaRo on the lazily held version API, then hands
                // the result to ItemSpecMapper.
                return (target as LorsaRoFirmwareStream).versionApi.value.updateLorsaRo(value as ByteArray).l0(
                    ItemSpecMapper
                )
            }
            7 -> {
                // When true, reads the AUTO_UNLOCK_TIMER_56 register as an Int and maps it with
                // countdownMapper; false skips the register read entirely.
                if (value as Boolean) {
                    return RegisterRead(DeviceCommandType.AUTO_UNLOCK_TIMER_56, Int::class, 1, false, true)
                        .source.read()
                        .y(AutoUnlockFunction.countdownMapper)
                }
                return Observable.j0(0)
            }
            8 -> {
                (value as Number).toLong()
                return (target as StateOfChargeSource).readSoCUseCase.source.read().J(1)
            }
            9 -> {
                // Turns ASI off on the lazily resolved controller and hands the incoming value on
                // to the result.
                return (target as BikeStateRepository).controllerLazy.value.toggleAsi(false).M(value)
            }
            10 -> {
                // Builds the chart state from the trips response for this view model target.
                return TripsViewModel.buildChartState(target as TripsViewModel, value as TripsResponse)
            }
            else -> {
                // Any other type treats value as a step number and assembles one chain: ASI on,
                // step 0, a walk over the session registers, then the mode write, the requested
                // step, a controller request checked by ModeResultCheck, and ASI off.
                val number = (value as Number).toInt()
                // ControllerApi comes from the Koin root scope rather than from the target, and is
                // looked up again for the final ASI-off step.
                val enableAsi = (AppHolder.getKoin().registry.rootScope.get(null, null, ControllerApi::class) as ControllerApi).toggleAsi(true)
                val session = target as RegisterSession
                val resetStep = StepRequest(0).send().A()
                // The same progressRef instance goes to FlagResetConsumer and to StepWriter, so
                // both stages work on shared state during the register walk.
                val progressRef = D_2()
                val registers = session.registers
                // The register list is read once and used both as the stream source and as
                // StepWriter's argument, so both see the same list.
                val walkRegisters = Observable.c0(registers).H(FlagResetConsumer(progressRef, 0)).Z(StepMapper.flatten)
                    .q(StepWriter(session, progressRef, registers, 7)).p(ProgressAction(session, 1))
                // prepare combines enableAsi, resetStep and walkRegisters in that sequence, and is
                // placed ahead of applyStep in the returned chain.
                val prepare = enableAsi.c(resetStep).c(walkRegisters)
                // The step number taken from value is sent only after the session's mode is
                // written, and ASI is switched off again near the end.
                val applyStep = RegisterCommands.writeMode(session.mode)
                    .c(StepRequest(number).send().A())
                    .c(ControllerRequest().send().n(ModeResultCheck).A())
                    .c(Completable.H(3L, TimeUnit.SECONDS))
                    .c(Single.R(2L, TimeUnit.SECONDS).w(StepMapper.awaitCompletion))
                    .c((AppHolder.getKoin().registry.rootScope.get(null, null, ControllerApi::class) as ControllerApi).toggleAsi(false))
                    .c(Completable.H(3L, TimeUnit.SECONDS))
                // StepMapper.handleError is applied to the combined chain, so it covers both
                // prepare and applyStep.
                return prepare.c(applyStep).A(StepMapper.handleError)
            }
        }
    }

    /**
     * Ignores index and returns the Vector3 target every time.
     */
    override fun get(index: Int): Entry = target as Vector3

    /**
     * Casts the target to CoordinatorImpl, so only instances built with a coordinator target can
     * answer.
     */
    override fun getCoordinator(): Coordinator = target as CoordinatorImpl

    /**
     * Finds the [ScanEntry] registered for the given [ScanCallback].
     *
     * An entry matches when its callback is the given one, or when it is a [WeakScanCallback]
     * still referring to it; an entry matched through a [WeakScanCallback] is removed from the set.
     *
     * When nothing matches, entries whose [WeakScanCallback] reference has been cleared are removed.
     *
     * @param callback The [ScanCallback] to search for.
     * @return The matching [ScanEntry], or null if none is found.
     */
    fun findEntry(callback: ScanCallback): ScanEntry? {
        // Works only on a HashSet target, as made by the single-type constructor for types other
        // than 16.
        val entries = target as HashSet<ScanEntry>

        // First, check for a direct match or a match with a weak reference entry
        for (entry in entries) {
            val registered = entry.callback
            if (registered === callback) {
                return entry // Found a direct match
            }
            if (registered is WeakScanCallback && registered.reference.get() === callback) {
                // Matched through the weak reference: the entry leaves the set
                entries.remove(entry)
                return entry
            }
        }

        // If no match is found, drop entries with expired weak references
        val expiredEntries = LinkedList<ScanEntry>()
        for (entry in entries) {
            val registered = entry.callback
            // A WeakScanCallback counts as expired once its reference returns null.
            if (registered is WeakScanCallback && registered.reference.get() == null) {
                expiredEntries.add(entry)
            }
        }
        for (expiredEntry in expiredEntries) {
            entries.remove(expiredEntry)
        }
        return null
    }

    override fun onActivityResult(result: Map<String, Boolean>) {
        val map = result
        val locationPermissionManager = target as LocationPermissionManager
        // Each pending callback gets one outcome, checked in order fine, coarse, neither; a
        // missing key counts as false. For example {FINE=false, COARSE=true} with useFineLocation
        // true relaunches the request for fine location and notifies that callback of nothing yet.
        for (next in locationPermissionManager.pendingCallbacks) {
            if (map.getOrDefault("android.permission.ACCESS_FINE_LOCATION", false) as Boolean) {
                next.onPreciseLocationGranted()
            } else if (map.getOrDefault("android.permission.ACCESS_COARSE_LOCATION", false) as Boolean) {
                if (locationPermissionManager.useFineLocation) {
                    locationPermissionManager.locationPermissionRequest.launch(arrayOf("android.permission.ACCESS_FINE_LOCATION"))
                } else {
                    next.onApproximateLocationGranted()
                }
            } else {
                next.onPermissionDenied()
            }
        }

    }

    /**
     * Returns 0 when the span from offset to offset + size lies inside the container or overhangs
     * both ends; otherwise returns whichever of offset and the overflow past the end has the
     * smaller magnitude, ties going to overflow.
     */
    override fun clampOffset(offset: Float, size: Float, containerSize: Float): Float {
        val end = offset + size
        if (offset >= 0f && end <= containerSize || offset < 0f && end > containerSize) {
            return 0f
        }
        val overflow = end - containerSize
        // For offset 40, size 80, container 100: end 120, overflow 20, and 40 is not below 20, so
        // 20 is returned; with offset -5 and size 50 the overflow is -55, so -5 is returned.
        if (!(Math.abs(offset) < Math.abs(overflow))) {
            return overflow
        }
        return offset
    }

    override fun getHeight(): Int {
        return (target as ExtendedFloatingActionButton).measuredHeight
    }

    override fun getPaddingEnd(): Int {
        // Y0 here and in getPaddingStart are the same values getWidth adds back after removing the
        // collapsed padding.
        return (target as ExtendedFloatingActionButton).Z0
    }

    override fun getPaddingStart(): Int {
        return (target as ExtendedFloatingActionButton).Y0
    }

    override fun applyTypeface(typeface: Typeface?) {
        when (type) {
            // Type 14 recalculates only when updateTypeface reports that the typeface changed.
            14 -> {
                val typefaceField = target as TypefaceField
                if (typefaceField.updateTypeface(typeface)) {
                    typefaceField.recalculate(false)
                }
                return
            }
            else -> {
                val typefaceHolder = target as TypefaceHolder
                val fontCallback = typefaceHolder.fontCallback
                // Any pending font callback is marked cancelled before the new typeface is
                // compared, even when it turns out unchanged.
                if (fontCallback != null) {
                    fontCallback.cancelled = true
                }
                // Reference comparison: recalculate(false) runs only when a different Typeface
                // object, or null, is given.
                if (typefaceHolder.typeface !== typeface) {
                    typefaceHolder.typeface = typeface
                    typefaceHolder.recalculate(false)
                }
                return
            }
        }
    }
}
