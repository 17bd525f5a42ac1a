/*
 * Bundles many unrelated callbacks into one function object. The kind value picks a branch in
 * invoke. That branch casts target and the argument to the types it needs and returns either Unit
 * or a computed value. The branches cover nickname submission, type refinement, list and
 * trip-history position checks, pairing and troubleshooting reactions to lock state, color
 * conversion, link filtering, overscroll and scroll handling, settings observation and slot
 * cleanup. The handler keeps no state of its own besides target and kind; any changes go into the
 * targets. A caller must pair each kind with a target of the matching type, or the cast fails only
 * when invoke runs.
 */
package app.nickname

import account.settings.AccountSettingsFragment
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import animation.Vector4
import app.companion.CompanionPairing
import app.core2.AppHolder
import app.dialog3.StatefulDialogController
import app.effects.ComposeHost
import app.effects.EffectDisposable
import app.effects.EffectSource
import app.jobs.RefreshJob
import app.links.LinkSanitizer
import app.list.ListSection
import app.livedata.buildStateLiveData
import app.livedata.observeWith
import app.onboarding.PairingAnimationListener
import app.onboarding.PairingViews
import app.onboarding2.QrCodeScannerFragment
import app.settings3.NightModePicker
import app.settings3.SettingsLoader
import app.settings3.SettingsStateObserver
import app.beldeno.BeldenoFactory
import app.beldeno.BeldenoKind
import app.trips4.TripMapItem
import app.trips4.TripsViewModel
import app.ui.header.HeaderItem
import bike.cowboy.app.features.onboarding.setup.bikealreadyactivated.BikeAlreadyActivatedActivity
import bike.cowboy.app.features.onboarding.setup.nickname.NicknameFragment
import bike.cowboy.app.features.onboarding.setup.pairing.PairingFragment
import bike.cowboy.app.features.profile.ProfileActivity
import bike.cowboy.app.features.troubleshooting.TroubleshootingActivity
import bike.cowboy.app.features.trips.history.TripsHistoryFragment
import bike.cowboy.bikeconnect.exceptions.BluetoothDisabledException
import bike.state.Connecting
import bike.state.LockState
import bike.state.Locked
import bike.state.Unlocked
import colorspace.ColorModel
import colorspace.ColorSpaceTable
import compose.node.Coordinates
import compose.node.SlotHandle
import compose.node.SlotRegistry
import foundation.BoundsKeys
import foundation.BoundsTracker
import foundation.EdgeGlowEffect
import foundation.ScrollPosition
import geometry.OffsetValue
import geometry.SizeValue
import graphics.colorOf
import input.PointerChange
import playback.PlaybackAction
import text.TextLayoutNode
import typechecker.TypeRefiner
import types.TypeIntersection
import unit.PixelSize
import kotlin.math.roundToInt

/**
 * kind is fixed at construction, so one instance always runs the same branch on the same target.
 */
class ReactiveHandler(private val target: Any?, private val kind: Int) : (Any?) -> Any? {

    /**
     * This constructor always selects kind 8, so invoke wraps the effect in an EffectDisposable;
     * host is neither stored nor used.
     */
    constructor(effect: EffectSource, host: ComposeHost) : this(effect, 8)

    /**
     * Any kind outside 0 to 21, including negative values, falls through to the last branch.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        // arg must be a Number; its converted value is not used, and the branch only submits the
        // nickname.
        0 -> {
            (arg as Number).toInt()
            (target as NicknameFragment).submitNickname()
            Unit
        }
        // Refines every supertype of the intersection with the given refiner and creates a type
        // from the result.
        1 -> {
            val refiner = arg as TypeRefiner
            val intersection = target as TypeIntersection
            var changed = false
            val refinedTypes = intersection.supertypes.map {
                val refinedType = it.refine(refiner)
                // changed becomes true as soon as one supertype exists, so only an empty supertype
                // list keeps the original intersection.
                changed = true
                refinedType
            }
            var refined: TypeIntersection? = null
            if (changed) {
                // The alternative is refined separately and attached to the newly built
                // intersection; a null alternative stays null.
                val refinedAlternative = intersection.alternative?.refine(refiner)
                refined = TypeIntersection(TypeIntersection(refinedTypes).supertypes)
                refined.alternative = refinedAlternative
            }
            (refined ?: intersection).createType()
        }
        2 -> {
            // The comparison is by identity, not equality; a null arg that is not the target gives
            // "null" through Kotlin's nullable toString.
            if (arg === target) "(this)" else arg.toString()
        }
        // True only for the last item's index, e.g. 4 in a section of 5 items; for an empty
        // section the expected index is -1.
        3 -> {
            (arg as Number).toInt() == (target as ListSection).items.size - 1
        }
        4 -> {
            val state = arg as LockState
            val fragment = target as PairingFragment
            val views = fragment.pairingViews
            val animation = views.animation
            // The animation view is visible while connecting or connected and hidden for every
            // other state.
            animation.visibility = if (state != Connecting && !state.isConnected()) View.GONE else View.VISIBLE
            // While connecting, the connecting animation is handed to the view and a
            // PairingAnimationListener over the views is attached.
            if (state == Connecting) {
                io.sentry.util.a_2.p(animation, PairingViews.connectingAnimation, false)
                animation.a(PairingAnimationListener(views))
            } else {
                val drawable = animation.D0
                // Locked and Unlocked count as connected. Listeners are removed before the
                // connected animation is set, so listeners added earlier are not carried over to
                // it.
                if (state == Locked || state == Unlocked) {
                    views.onConnected()
                    drawable.animator.removeAllListeners()
                    io.sentry.util.a_2.p(animation, PairingViews.connectedAnimation, false)
                } else {
                    // In any other state, playback is stopped by cancelling the animator and
                    // clearing pending tasks. If the drawable is hidden, onVisibleAction is set to
                    // 1.
                    animation.J0.add(PlaybackAction.PLAY_OPTION)
                    drawable.pendingTasks.clear()
                    drawable.animator.cancel()
                    if (!drawable.isVisible) {
                        drawable.onVisibleAction = 1
                    }
                }
            }
            // Failures are reported after the animation has been updated. A disabled Bluetooth
            // adapter gets its own message, and any other throwable goes to the generic handler.
            if (state is LockState.Failed) {
                val errorHandler = fragment.bikeErrorHandler
                val throwable = state.throwable
                if (throwable is BluetoothDisabledException) {
                    errorHandler.showBluetoothDisabled()
                } else {
                    errorHandler.handle(throwable, null)
                }
            }
            Unit
        }
        5 -> {
            val position = (arg as Number).toInt()
            val adapter = (target as TripsHistoryFragment).adapter
            // False for a trip map item unless the next item is a header. The last position does
            // give false without reading past the end, e.g. position 9 of 10 items.
            !(adapter.getItem(position) is TripMapItem
                    && (position >= adapter.itemCount - 1 || adapter.getItem(position + 1) !is HeaderItem))
        }
        // arg is converted to Long but not used; only the chart reload runs.
        6 -> {
            (arg as Number).toLong()
            (target as TripsViewModel).loadChartForPeriod()
            Unit
        }
        // Opens BikeAlreadyActivatedActivity with the email wrapped in Args under the "args"
        // extra. requireActivity throws if the fragment is not attached.
        7 -> {
            val email = arg as String
            val context: Context = (target as QrCodeScannerFragment).requireActivity()
            val args = BikeAlreadyActivatedActivity.Args(email)
            // The intent is built with the application context but started from the fragment's
            // activity.
            val intent = Intent(AppHolder.context(), BikeAlreadyActivatedActivity::class.java)
            intent.putExtra("args", args)
            context.startActivity(intent)
            Unit
        }
        8 -> {
            EffectDisposable(target as EffectSource)
        }
        9 -> {
            val vector = arg as Vector4
            // Vector components v2, v3 and v4 go to colorOf as the three Oklab values and v1 as
            // the fourth argument, each clamped first, e.g. v3 = 0.8 becomes 0.5. The color is
            // then converted into the target model.
            colorOf(
                vector.v2.coerceIn(0f, 1f),
                vector.v3.coerceIn(-0.5f, 0.5f),
                vector.v4.coerceIn(-0.5f, 0.5f),
                vector.v1.coerceIn(0f, 1f),
                ColorSpaceTable.oklab
            ).convert(target as ColorModel)
        }
        // Returns the string, or null when the text before its first colon is a blocked prefix,
        // e.g. "abc:def" is checked against "abc".
        10 -> {
            val value = arg as String
            var excluded = false
            val separator = value.indexOf(':')
            // A string with no colon, or one starting with a colon, is never excluded.
            if (separator > 0) {
                val prefix = value.substring(0, separator)
                excluded = LinkSanitizer.blockedPrefixes.contains(prefix)
            }
            if (!excluded) value else null
        }
        11 -> {
            // Throws if profileHost is not a ProfileActivity.
            val profile = (target as AccountSettingsFragment).profileHost as ProfileActivity
            CompanionPairing.release(profile.companionDeviceManager)
            Unit
        }
        12 -> {
            val controller = target as StatefulDialogController
            // Shows the controller's loading dialog under the "loading" tag.
            controller.showState(controller.loadingDialog, "loading")
            Unit
        }
        13 -> {
            // PixelSize packs width into the high 32 bits and height into the low 32, e.g. width
            // 1080 and height 1920 give (1080 shl 32) or 1920.
            val packedSize = (arg as PixelSize).packedValue
            val effect = target as EdgeGlowEffect
            // The comparison runs before the assignment, so unchanged reflects the previous
            // container size.
            val unchanged = SizeValue.isSame(com.bumptech.glide.g_2.m0(packedSize), effect.containerSize)
            effect.containerSize = com.bumptech.glide.g_2.m0(packedSize)
            if (!unchanged) {
                val width = (packedSize shr 32).toInt()
                val height = (packedSize and 0xffffffffL).toInt()
                effect.topEffect.setSize(width, height)
                effect.bottomEffect.setSize(width, height)
                // The left and right effects receive width and height swapped relative to the top
                // and bottom ones.
                effect.leftEffect.setSize(height, width)
                effect.rightEffect.setSize(height, width)
                effect.topEffectNegation.setSize(width, height)
                effect.bottomEffectNegation.setSize(width, height)
                effect.leftEffectNegation.setSize(height, width)
                effect.rightEffectNegation.setSize(height, width)
            }
            // Overscroll is invalidated and released only when the size actually changed.
            if (!unchanged) {
                effect.invalidateOverscroll()
                effect.animateToRelease()
            }
            Unit
        }
        14 -> {
            val node = target as androidx.compose.foundation.j_2
            if (node.N0) {
                node.P0.invoke()
            }
            Unit
        }
        15 -> {
            val coordinates = arg as Coordinates
            val tracker = target as BoundsTracker
            // isAttached is checked again after onPositioned, and the observer from
            // BoundsKeys.observer is read only while the tracker is still attached. A missing
            // observer is skipped.
            if (tracker.isAttached) {
                tracker.onPositioned(coordinates)
                val parent = if (tracker.isAttached) {
                    tracker.readLocal(BoundsKeys.observer) as ((Coordinates) -> Unit)?
                } else null
                parent?.invoke(coordinates)
            }
            Unit
        }
        16 -> {
            // Adds the delta and the leftover fraction to the current value, clamps to [0, max],
            // moves by the rounded amount and keeps the new fraction. With value 10, accumulator
            // 0.3, delta 2.4 and max 100, the value becomes 13, the accumulator -0.3, and 2.4 is
            // returned.
            val delta = (arg as Number).toFloat()
            val position = target as ScrollPosition
            val absolute = position.value.read() + delta + position.accumulator
            val newValue = absolute.coerceIn(0f, position.maxValue.read().toFloat())
            val unclamped = absolute == newValue
            val valueCell = position.value
            val consumed = newValue - valueCell.read()
            val rounded = consumed.roundToInt()
            valueCell.write(valueCell.read() + rounded)
            position.accumulator = consumed - rounded
            // When clamped, only the distance actually moved is returned, e.g. value 98, delta 5
            // and max 100 return 2.
            if (!unclamped) consumed else delta
        }
        17 -> {
            val loader = target as SettingsLoader
            // Builds state live data and observes it with one SettingsStateObserver that wraps the
            // loader's state observer.
            val data = buildStateLiveData(null, RefreshJob(1, null), 3)
            val observers = arrayOf(loader.stateObserver)
            var owner: LifecycleOwner? = loader.lifecycleOwner
            // For a Fragment owner, the view lifecycle owner is used, so observation ends when the
            // fragment's view is destroyed. A null owner throws at the non-null assertion.
            if (owner is Fragment) {
                owner = owner.viewLifecycleOwner
            }
            data.observeWith(owner!!, SettingsStateObserver(observers, loader))
            Unit
        }
        18 -> {
            val mode = arg as String?
            val picker = target as NightModePicker
            // selectedValue is assigned before the null check, so a null mode is stored and then
            // throws.
            picker.selectedValue = mode
            // "always" selects option 1, "never" option 2, and any other string option 0.
            val index = when {
                mode!! == "always" -> 1
                mode != "never" -> 0
                else -> 2
            }
            picker.select(picker.options[index])
            Unit
        }
        19 -> {
            val state = arg as LockState
            val activity = target as TroubleshootingActivity
            // isConnected is tested first. Connecting dismisses the message with the same tag, and
            // every other state leaves it alone.
            if (state.isConnected()) {
                activity.beldenoPresenter.show(
                    BeldenoFactory.create(BeldenoKind.SUCCESS, activity, 2131953351, "tag_snickers_connected")
                )
            } else if (state is Connecting) {
                activity.beldenoPresenter.container().dismiss("tag_snickers_connected")
            }
            Unit
        }
        20 -> {
            val change = arg as PointerChange
            // The change is consumed only after the callback has run, so the callback sees it
            // unconsumed.
            val position = io.sentry.util.a_2.q(change, false)
            (target as (PointerChange, OffsetValue) -> Unit).invoke(change, OffsetValue(position))
            change.consume()
            Unit
        }
        21 -> {
            (target as TextLayoutNode).layoutState.coordinates = arg as Coordinates
            Unit
        }
        else -> {
            // Keeps entries whose key sits within the registry's active range by returning false.
            // Otherwise it disposes the handle and returns true, e.g. with activeCount 3, a key at
            // index 5 or an absent key (-1) is disposed.
            val entry = arg as Map.Entry<*, *>
            val key = entry.key
            val handle = entry.value as SlotHandle
            val registry = target as SlotRegistry
            val index = registry.keyIndex.indexOf(key)
            if (index >= 0 && index < registry.activeCount) {
                false
            } else {
                handle.dispose()
                true
            }
        }
    }
}
