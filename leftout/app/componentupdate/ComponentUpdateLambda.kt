/*
 * Dispatches a single callback object over twenty-nine numbered kinds plus a fallback for every
 * other value, with the kind fixed when the object is built. invoke casts receiver and o to
 * whatever types that branch expects. A kind paired with the wrong receiver or argument type fails
 * with ClassCastException only when it is invoked. Most branches return Unit after a side effect.
 * The rest return a computed value, such as a chart label, a type-projection string or a last-page
 * Boolean. Nothing is kept between calls except what the receiver itself holds.
 */
package app.componentupdate

import Ck.b0_2
import Il.p0_2
import Xf.i_2
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.bike.AssociationDialogListener
import app.bike.BluetoothDialogController
import app.bike.BluetoothViewModel
import app.bike.R
import app.bluetooth.BluetoothState
import app.bluetoothnotice.BluetoothDisabledNotifier
import app.bluetoothnotice.BluetoothSettingsListener
import app.care.ServiceRequestCodeFragment
import app.charts.ChartTimeFormatter
import app.charts.ChartYFormatter
import app.common.orFalse
import app.core.AppGlobals
import app.countdown.CountdownFragment
import app.dates.DateFormats
import app.format.DateStyle
import app.dialog.AppDialog
import app.drawables.AnimatedDrawable
import app.drawables.ProgressAnimator
import app.extensions.currentValue
import app.extensions.withArgs
import app.guide.GuidePager
import app.intro.IntroPager
import app.keyboard.ShowKeyboardRunnable
import app.logging.Logger
import app.messages.Notice
import app.pages.PageFragment
import app.rx.EmitterCallback
import app.settings.SwitchObserver
import bike.cowboy.app.features.care.service.service_requests.ServiceRequestActivity
import bike.cowboy.app.features.components_update.ComponentUpdateActivity
import bike.cowboy.app.features.connected_ride.live_challenges.SolneZoFragment
import bike.cowboy.app.features.integration.sync.OAuthActivity
import bike.cowboy.app.features.onboarding.setup.carousel.SetupCarouselActivity
import bike.cowboy.app.features.onboarding.setup.carousel.SetupCarouselFragment
import com.github.mikephil.charting.highlight.Highlight
import ui.selector.B0_2
import io.reactivex.rxjava3.core.SingleEmitter
import java.util.concurrent.CancellationException
import m0.n0_2
import m0.s0_2

/**
 * Single-argument callback whose behaviour is selected by [kind]; [receiver] is the object it acts on.
 */
class ComponentUpdateLambda(val receiver: Any?, val kind: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                // The view model is closed before the activity finishes; o is ignored.
                val activity = receiver as ComponentUpdateActivity
                activity.viewModel().close()
                activity.finish()
                Unit
            }

            1 -> {
                // o must be a Number; its int value is the error code appended after the release
                // info in the logged message.
                val intValue = (o as Number).toInt()
                Logger.logError(
                    "Update failed ${(receiver as ReleaseUiModel).releaseInfo} -> Error code : $intValue",
                    null, null, null, 14
                )
                Unit
            }

            2 -> {
                // Returns the highlighted entry's y value as text, formatted by the receiver.
                val highlight = o as Highlight
                (receiver as ChartYFormatter).formatY(highlight.y)
            }

            3 -> {
                val highlight = o as Highlight
                // x is read as whole seconds after startTime, and toInt truncates it, so x = 90.7
                // gives startTime plus 90 seconds, formatted in the full time style.
                val seconds = highlight.x.toInt()
                val formatter = receiver as ChartTimeFormatter
                DateFormats.format(formatter.startTime.plusSeconds(seconds.toLong()), DateStyle.TIME_FULL)
            }

            4 -> {
                (receiver as AnimatedDrawable).invalidateSelf()
                Unit
            }

            5 -> {
                // One value feeds both the animator's update and the view's alpha unchanged, e.g.
                // 0.25 gives alpha 0.25.
                val floatValue = (o as Number).toFloat()
                val animator = receiver as ProgressAnimator
                animator.update(floatValue)
                animator.targetView.alpha = floatValue * 1.0f
                Unit
            }

            6 -> {
                // Acts only when Bluetooth is enabled. It dismisses the unstable, pairing and
                // Bluetooth-error dialogs, then decides on the association notice. A disabled
                // state changes nothing.
                if ((o as BluetoothState).isEnabled()) {
                    val controller = receiver as BluetoothDialogController
                    controller.messageHost.messages().dismiss("tag_dialog_unstable")
                    val messageHost = controller.messageHost
                    messageHost.messages().dismiss("tag_dialog_pairing")
                    val dialogManager = controller.dialogManager
                    dialogManager.dismissDialog("tag_dialog_bluetooth_error")
                    val associationHelper = controller.associationHelper
                    val bluetoothViewModel = associationHelper.bluetoothViewModel
                    // The association notice needs three things: granted permissions, an enabled
                    // state in the view model's current bluetoothState, and a known device.
                    // Failing any one of them dismisses the notice instead of showing it.
                    if (bluetoothViewModel.permissionsGranted.currentValue().orFalse()) {
                        val enabled = bluetoothViewModel.bluetoothState.value?.isEnabled()
                        if (enabled.orFalse() && associationHelper.device != null) {
                            val pairedDevicesProvider = associationHelper.pairedDevicesProvider()
                            val device = associationHelper.device!!
                            // Offer association once, and only for a bike that isn't paired yet
                            if (!B0_2.p(pairedDevicesProvider.pairedDevices(), device) && !controller.associationShown) {
                                // The flag is set before showing, so a later enabled state reaches
                                // the dismiss branch instead of showing the notice again.
                                controller.associationShown = true
                                val context = controller.fragment.requireContext()
                                val content = AppGlobals.context()
                                    .getString(R.string.cby_bike_tooltip_bluetooth_permission_association_content)
                                val listener = AssociationDialogListener(controller)
                                messageHost.show(
                                    Notice.create(context, content, "tag_dialog_association", -1L, false, listener)
                                )
                            } else {
                                dialogManager.dismissDialog("tag_dialog_association")
                            }
                        } else {
                            dialogManager.dismissDialog("tag_dialog_association")
                        }
                    } else {
                        dialogManager.dismissDialog("tag_dialog_association")
                    }
                }
                Unit
            }

            7 -> {
                (receiver as BluetoothViewModel).bluetoothState.value = o as BluetoothState
                Unit
            }

            8 -> {
                // Renders a projection as text. A null variance gives "*". Otherwise the name gets
                // no prefix, "in" or "out" by variance ordinal, e.g. ordinal 2 with name List<T>
                // gives "out List<T>". Any other ordinal throws NoWhenBranchMatchedException.
                val projection = o as tk.y_2
                val variance = projection.a
                if (variance == null) {
                    "*"
                } else {
                    val type = projection.b
                    val typeReference = type as? kotlin.jvm.internal.M_2
                    // When type is not an M_2, its toString is used as the name.
                    val name = typeReference?.b(true) ?: type.toString()
                    when (variance.ordinal) {
                        0 -> name
                        1 -> "in $name"
                        2 -> "out $name"
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }

            9 -> {
                // Shows the Bluetooth-disabled notice under its tag, with a
                // BluetoothSettingsListener bound to the notifier as its listener.
                val notifier = receiver as BluetoothDisabledNotifier
                val context = notifier.fragment.requireContext()
                val notice = Notice.fromResource(
                    context,
                    R.string.cby_bike_error_bluetooth_disabled,
                    "tag_snickers_bluetooth_state",
                    BluetoothSettingsListener(notifier)
                )
                notifier.messageHost.show(notice)
                Unit
            }

            10 -> {
                // o is the emitter of the Single being subscribed; the receiver gets it wrapped in
                // an EmitterCallback.
                val emitter = o as SingleEmitter<*>
                (receiver as i_2).b(EmitterCallback(emitter))
                Unit
            }

            11 -> {
                // Copies each modifier property onto the scope. Some go through the scope's own
                // methods. The rest are written directly, but only when the value differs, and
                // each change ORs its own bit into scope.b. For example, a new O0 sets 0x8 and a
                // new R0 sets 0x100, while unchanged values leave b as it was.
                val scope = o as n0_2
                val modifier = receiver as s0_2
                scope.d(modifier.L0)
                scope.e(modifier.M0)
                scope.a(modifier.N0)
                modifier.O0.let {
                    if (scope.C0 != it) {
                        scope.b = 8 or scope.b
                        scope.C0 = it
                    }
                }
                modifier.P0.let {
                    if (scope.D0 != it) {
                        scope.b = scope.b or 0x10
                        scope.D0 = it
                    }
                }
                scope.g(modifier.Q0)
                modifier.R0.let {
                    if (scope.H0 != it) {
                        scope.b = scope.b or 0x100
                        scope.H0 = it
                    }
                }
                modifier.S0.let {
                    if (scope.I0 != it) {
                        scope.b = scope.b or 0x200
                        scope.I0 = it
                    }
                }
                modifier.T0.let {
                    if (scope.J0 != it) {
                        scope.b = scope.b or 0x400
                        scope.J0 = it
                    }
                }
                modifier.U0.let {
                    if (scope.K0 != it) {
                        scope.b = scope.b or 0x800
                        scope.K0 = it
                    }
                }
                scope.k(modifier.V0)
                scope.h(modifier.W0)
                modifier.X0.let {
                    if (scope.N0 != it) {
                        scope.b = scope.b or 0x4000
                        scope.N0 = it
                    }
                }
                scope.c(modifier.Y0)
                scope.b(modifier.Z0)
                scope.i(modifier.a1)
                modifier.b1.let {
                    // b1 is compared with m0.K_2.a rather than with !=, and a difference sets
                    // 0x8000.
                    if (!m0.K_2.a(scope.O0, it)) {
                        scope.b = scope.b or 0x8000
                        scope.O0 = it
                    }
                }
                Unit
            }

            12 -> {
                // A null e requires b to be done already, otherwise require throws
                // IllegalArgumentException. A CancellationException cancels b with interruption.
                // Any other error goes to b.k, unwrapped to its cause when it has one.
                val e = o as Throwable?
                val listenableJob = receiver as m4.m_2
                if (e == null) {
                    require(listenableJob.b.isDone)
                } else if (e is CancellationException) {
                    listenableJob.b.cancel(true)
                } else {
                    listenableJob.b.k(e.cause ?: e)
                }
                Unit
            }

            13 -> {
                (receiver as PageFragment).onPageChanged()
                Unit
            }

            14 -> {
                // Only the value 1 hides the countdown and cancels the timer, skipping the cancel
                // when no timer exists; any other value does nothing.
                if ((o as Number).toInt() == 1) {
                    val fragment = receiver as CountdownFragment
                    fragment.binding().countdownView.visibility = View.GONE
                    fragment.countDownTimer?.cancel()
                }
                Unit
            }

            15 -> {
                val dialog = receiver as AppDialog
                // The keyboard runnable is posted to the view's queue, so it runs later on the UI
                // thread rather than within this call.
                val view = io.sentry.util.c_2.n(dialog)
                view.post(ShowKeyboardRunnable(view, dialog))
                Unit
            }

            16 -> {
                (receiver as SwitchObserver).changes.onNext(o as Boolean)
                Unit
            }

            17 -> {
                val state = receiver as o2.i_2
                // F0 is reset to z0 and H0 cleared under the E0 lock, so code synchronizing on E0
                // never sees one change without the other.
                synchronized(state.E0) {
                    state.F0 = state.z0
                    state.H0 = null
                }
                Unit
            }

            18 -> {
                (receiver as p0_2).m(null)
                Unit
            }

            19 -> {
                // The code opens in a ServiceRequestCodeFragment only when the view model holds a
                // service request; otherwise nothing happens.
                val code = o as String
                val activity = receiver as ServiceRequestActivity
                val serviceRequest = activity.viewModel().serviceRequest
                if (serviceRequest != null) {
                    val supportFragmentManager = activity.supportFragmentManager
                    val containerId = activity.binding().container.id
                    val fragment = ServiceRequestCodeFragment()
                    val request = ServiceRequestActivity.toServiceRequest(serviceRequest)
                    fragment.withArgs(ServiceRequestCodeFragment.Args(request, code))
                    io.sentry.util.i_2.F(supportFragmentManager, containerId, fragment, true, true, false, null, 48)
                }
                Unit
            }

            20 -> {
                (receiver as p0.b_2).i(o as o0.f_2)
                Unit
            }

            21 -> {
                // When a fragment is found for the name, x0 is called on it with provider.d before
                // it is returned; a null lookup is returned as is.
                val fqName = o as bl.c_2
                val provider = receiver as pl.a_2
                val fragment = provider.d(fqName)
                fragment?.x0(provider.d)
                fragment
            }

            22 -> {
                (receiver as pl.t_2).F0 ?: b0_2.a
            }

            23 -> {
                val layout = o as q0.l_2
                val node = receiver as q0.c_2
                // The node takes the layout first, then its optional i callback is invoked with
                // the same layout.
                node.g(layout)
                node.i?.invoke(layout)
                Unit
            }

            24 -> {
                // millis is shown as minutes and seconds, e.g. 125000 gives 125 s and "02:05".
                // Exactly 0 also sets "00:00" and stops the challenge timer.
                val millis = o as Long?
                val finished = millis != null && millis == 0L
                val fragment = receiver as SolneZoFragment
                val timerText = fragment.binding().timerText
                val seconds = millis!! / 1000
                timerText.text = String.format("%02d:%02d", seconds / 60, seconds % 60)
                if (finished) {
                    fragment.binding().timerText.text = "00:00"
                    fragment.challengeTimer?.stop()
                }
                Unit
            }

            25 -> {
                val code = o as String
                // The cast requires the carousel host to be a SetupCarouselActivity; its launcher
                // starts OAuthActivity with the code in the "args" extra.
                val host = (receiver as SetupCarouselFragment).carouselHost as SetupCarouselActivity
                val args = OAuthActivity.Args(code)
                val context = AppGlobals.context()
                val intent = Intent(context, OAuthActivity::class.java)
                intent.putExtra("args", args)
                host.oauthLauncher.launch(intent)
                Unit
            }

            26 -> {
                (receiver as rm.c_2).K0 = true
                Unit
            }

            // True only for the last index, e.g. position 3 when there are 4 pages. The fallback
            // below does the same for GuidePager and serves every kind outside 0 to 28.
            27 -> (o as Number).toInt() == (receiver as IntroPager).pageState.pageCount - 1

            28 -> {
                io.sentry.util.c_2.z(receiver as AppCompatActivity)
                Unit
            }

            else -> (o as Number).toInt() == (receiver as GuidePager).pageState.pageCount - 1
        }
    }
}
