/*
 * ReactiveHandler is one function object whose constructor-fixed kind picks a branch of invoke.
 * Each branch casts target to the screen, view model or controller that kind serves and casts arg
 * to the value it expects, so a mismatched pair throws ClassCastException. Kinds 3 and 5 answer
 * list-layout questions with a Boolean about a position. The other kinds act on their target, such
 * as updating pairing animations, starting screens, showing dialogs or snackbars, or starting
 * sign-out, and return Unit. Kinds without a branch throw IllegalStateException.
 */
package app.nickname

import account.settings.AccountSettingsFragment
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.core2.AppHolder
import app.dialog3.StatefulDialogController
import app.auth.lambdas.SignOutAction
import app.list.ListSection
import ui.view.liveDataWithContext
import livedata.observeState as observeWith
import app.onboarding.PairingAnimationListener
import app.onboarding.PairingViews
import app.onboarding2.QrCodeScannerFragment
import app.settings3.NightModePicker
import app.settings3.LogoutButtonBinder
import app.settings3.LogoutRedirectHandler
import app.beldeno.SnickersFactory
import app.trips4.TripMapItem
import app.trips4.TripsViewModel
import ui.selector.clearAssociations
import app.ui.header.HeaderItem
import bike.cowboy.app.features.onboarding.setup.bikealreadyactivated.BikeAlreadyActivatedActivity
import bike.cowboy.app.features.onboarding.setup.nickname.BikeNicknameFragment as NicknameFragment
import bike.cowboy.app.features.onboarding.setup.pairing.PairingFragment
import bike.cowboy.app.features.profile.ProfileActivity
import bike.cowboy.app.features.troubleshooting.TroubleshootingActivity
import bike.cowboy.app.features.trips.history.TripsHistoryFragment
import bike.cowboy.bikeconnect.exceptions.BluetoothDisabledException
import bike.state.LockState.CONNECTING as Connecting
import bike.state.LockState
import bike.state.LockState.LOCKED as Locked
import bike.state.LockState.UNLOCKED as Unlocked
import io.sentry.util.MiscUtils

class ReactiveHandler(private val target: Any?, private val kind: Int) : (Any?) -> Any? {

    /**
     * Callers get a Boolean from kinds 3 and 5 and Unit from every other handled kind.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        // The arg cast requires a Number even though only submitNickname acts here.
        0 -> {
            (arg as Number).toInt()
            (target as NicknameFragment).submitNickname()
            Unit
        }
        // True only for the last index. For example, with 5 items only position 4 matches, and
        // with no items the target is -1, which no position equals.
        3 -> {
            (arg as Number).toInt() == (target as ListSection).items.size - 1
        }
        4 -> {
            val state = arg as LockState
            val fragment = target as PairingFragment
            val views = fragment.pairingViews
            val animation = views.bluetoothAnimationLottie
            // The animation stays visible while connecting or in a usable state. Any other state
            // hides it.
            animation.visibility = if (state != Connecting && !state.isUsable) View.GONE else View.VISIBLE
            if (state == Connecting) {
                // The first range plays once; PairingAnimationListener then loops the middle one.
                with(MiscUtils) { animation.setAnimationBounds(PairingViews.initialRange, false) }
                animation.addAnimatorListener(PairingAnimationListener(views))
            } else {
                // Locked and Unlocked switch to the connected animation. Other states cancel the
                // animation.
                if (state == Locked || state == Unlocked) {
                    views.onConnectedCallback()
                    // Removing the listeners stops PairingAnimationListener from looping the
                    // middle range, so the final range can play to its end.
                    animation.removeAllAnimatorListeners()
                    with(MiscUtils) { animation.setAnimationBounds(PairingViews.finalRange, false) }
                } else {
                    animation.cancelAnimation()
                }
            }
            // Error routing runs after the animation update, so the error state's visibility and
            // cancel have already been applied.
            if (state is LockState.LockStateError) {
                val errorHandler = fragment.bluetoothErrorHandler
                val throwable = state.exception
                if (throwable is BluetoothDisabledException) {
                    errorHandler.showBluetoothDisabledError()
                } else {
                    // No type is expected, so every error is routed.
                    errorHandler.handleError(throwable, Nothing::class)
                }
            }
            Unit
        }
        5 -> {
            val position = (arg as Number).toInt()
            val adapter = (target as TripsHistoryFragment).concatAdapter
            // False for a trip map item unless the next item is a header. The last position
            // gives false without reading past the end, e.g. position 9 of 10 items.
            !(adapter.getItem(position) is TripMapItem
                    && (position >= adapter.itemCount - 1 || adapter.getItem(position + 1) !is HeaderItem))
        }
        // The arg is only checked as a Number before the chart reload.
        6 -> {
            (arg as Number).toLong()
            (target as TripsViewModel).loadChartForPeriod()
            Unit
        }
        7 -> {
            val email = arg as String
            val context: Context = (target as QrCodeScannerFragment).requireActivity()
            val args = BikeAlreadyActivatedActivity.Args(email)
            // The intent is built with the application context but started from the fragment's
            // activity, so it joins that activity's task. The email travels inside Args under the
            // "args" extra.
            val intent = Intent(AppHolder.context, BikeAlreadyActivatedActivity::class.java)
            intent.putExtra("args", args)
            context.startActivity(intent)
            Unit
        }
        11 -> {
            // This cast throws unless the fragment's host activity is a ProfileActivity.
            val profile = (target as AccountSettingsFragment).requireActivity() as ProfileActivity
            clearAssociations(profile.companionDeviceManager)
            Unit
        }
        12 -> {
            val controller = target as StatefulDialogController
            controller.showState(controller.loadingDialog, "loading")
            Unit
        }
        17 -> {
            val loader = target as LogoutButtonBinder
            val data = liveDataWithContext { SignOutAction()() }
            val observers = arrayOf(loader.logoutStateHandler)
            var owner: LifecycleOwner? = loader.lifecycleOwner
            // A fragment is observed through its view lifecycle. Observation then ends with the
            // view, and a recreated view does not add a second observer to the same LiveData.
            if (owner is Fragment) {
                owner = owner.viewLifecycleOwner
            }
            // A null lifecycleOwner throws here, before anything observes the sign-out.
            data.observeWith(owner!!, LogoutRedirectHandler(*observers, logoutController = loader))
            Unit
        }
        18 -> {
            val mode = arg as String?
            val picker = target as NightModePicker
            picker.nightMode = mode
            // "always" maps to 1, "never" maps to 2, and any other string maps to 0. nightMode is
            // stored before this check, so a null mode is assigned and then throws at the !!.
            val index = when {
                mode!! == "always" -> 1
                mode != "never" -> 0
                else -> 2
            }
            picker.setValueText(picker.nightModeOptions[index])
            Unit
        }
        19 -> {
            val state = arg as LockState
            val activity = target as TroubleshootingActivity
            if (state.isUsable) {
                // The success snackbar carries a tag so that a later Connecting state can remove
                // it. States that are neither usable nor Connecting leave it as it is.
                activity.snickersPresenter.show(
                    SnickersFactory.createSuccessWithResource(activity, 2131953351, "tag_snickers_connected")
                )
            } else if (state is Connecting) {
                activity.snickersPresenter.removeSnickers("tag_snickers_connected")
            }
            Unit
        }
        // Kinds 1, 2, 8, 9, 13 to 16, 20, 21 and the rest were library code (Kotlin reflection and
        // collections, Compose internals) that no project code constructs.
        else -> throw IllegalStateException("ReactiveHandler kind $kind")
    }
}
