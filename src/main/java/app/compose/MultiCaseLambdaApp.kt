/*
 * Routes two-argument callbacks from several screens through one class: the variant picks a
 * branch, and that branch casts target, p1 and p2 to the types it needs. The branches remove
 * banners by tag, write the guide-me direction text, style a social handle field, mirror the
 * Bluetooth adapter state, build titled error dialogs, arm a forced bind after a pairing error,
 * and open the technician review screen. Dialog branches return the dialog to the caller, and the
 * rest return Unit.
 */
package app.compose

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.widget.TextView
import app.banner.BannerController
import app.ble.gatt.BluetoothStateMonitor
import app.core2.AppHolder
import app.core2.MacAddress
import app.jalbevik.state.GuideMeFragment
import app.jalbevik.state.Ranges
import app.jalbevik.ui.ArcDirection
import app.format.DistanceFormatter
import app.cybenia.PairingController
import app.profile.edit.SocialPlatform
import app.repair.data.Appointment3
import app.beldeno.BannerData
import app.beldeno.SnickersPresenter
import app.tasks2.ErrorDialogFactory
import app.util.HandleValidator
import bike.cowboy.app.R
import bike.cowboy.app.features.care.rating.TechnicianReviewActivity
import bike.cowboy.app.features.care.service.service_requests.ServiceRequestActivity
import bike.cowboy.app.features.care.service.service_requests.ServiceRequestDetailsFragment
import bike.cowboy.app.features.community.profile.edit.SocialLinkFragment
import bike.cowboy.app.features.components_update.ComponentUpdateFailedFragment
import bike.cowboy.app.features.components_update.ComponentUpdateFragment
import bike.cowboy.app.features.onboarding.setup.pairing.PairingFragment
import com.google.android.material.textfield.TextInputLayout
import java.util.Timer
import kotlin.concurrent.timerTask
import kotlin.jvm.internal.Lambda
import ui.view.rootContext as context

/** Two-argument lambda whose behaviour is selected by [variant]. */
class MultiCaseLambda(target: Any?, variant: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch of invoke. A variant with no branch does nothing and returns Unit.
     */
    @JvmField
    val variant: Int = variant

    /**
     * Each branch casts this to its own type, so a target that does not match the variant throws
     * ClassCastException.
     */
    @JvmField
    val target: Any? = target

    /**
     * Builds the guide-me direction callback, variant 12, bound to the fragment.
     */
    constructor(guideMeFragment: GuideMeFragment, ranges: Ranges) : this(guideMeFragment, 12)

    /**
     * p1 and p2 are cast without checks in each branch, and a variant with no branch falls through
     * to return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            3 -> {
                val snickers = p1 as BannerData
                val tag = snickers.tag
                val controller = target as BannerController
                // Removes the banner whose tag p1 carries from the controller's view model.
                controller.getViewModel().removeByTag(tag)
                return Unit
            }
            10 -> {
                val booleanValue = p1 as Boolean
                val snickers = p2 as BannerData
                if (booleanValue) {
                    // A banner the user dismissed leaves the presenter's queue.
                    (target as SnickersPresenter).removeSnickers(snickers.tag)
                }
                return Unit
            }
            12 -> {
                // p1 may be any Number; it is taken as a Double distance and passed to
                // DistanceFormatter.
                val doubleValue = (p1 as Number).toDouble()
                val arcDirection2 = p2 as ArcDirection
                val stringPlus: String
                val z = doubleValue <= 30.0
                val guideMeFragment = target as GuideMeFragment
                val textView: TextView = guideMeFragment.binding.directionText
                // At 30 or less, or with no known direction, the text is one fixed string and no
                // distance shows.
                if (z || arcDirection2 == ArcDirection.UNKNOWN) {
                    stringPlus = guideMeFragment.binding.context.getString(2131952845)
                } else {
                    val stringPlus2 = DistanceFormatter.formatDistance(doubleValue, true, false, false, false)
                    val context = AppHolder.context
                    val ordinal = arcDirection2.ordinal
                    var i2 = 2131952842
                    // Ordinals 0 to 4 each pick a string, with 0 keeping the default, and any
                    // other ordinal throws. For example, 45 with a direction other than UNKNOWN at
                    // ordinal 2 gives the formatted 45, a newline, then the string chosen for
                    // ordinal 2.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                if (ordinal != 3) {
                                    if (ordinal != 4) {
                                        throw NoWhenBranchMatchedException()
                                    }
                                    i2 = 2131952866
                                } else {
                                    i2 = 2131952846
                                }
                            } else {
                                i2 = 2131952843
                            }
                        } else {
                            i2 = 2131952841
                        }
                    }
                    stringPlus = stringPlus2 + '\n' + context.getString(i2)
                }
                textView.setText(stringPlus)
                // The indicator's visibility follows z alone, not the direction.
                guideMeFragment.binding.nearbyIndicator.setVisibility(if (!z) 8 else 0)
                return Unit
            }
            19 -> {
                val handle = p1 as String?
                val layout = p2 as TextInputLayout
                val fragment = target as SocialLinkFragment
                val context: Context = fragment.binding.context
                // The start icon takes one theme colour for a non-empty handle and another for a
                // null or empty one.
                layout.setStartIconTintList(
                    ColorStateList.valueOf(
                        io.sentry.util.ContextHelpers.themeColor(
                            if (handle != null && handle.length != 0) 2130968969 else 2130968978, context
                        )
                    )
                )
                val isValid = HandleValidator.isValid(handle)
                // The helper text stays empty, clearing any earlier one, unless the handle is
                // valid and the platform is Instagram; in that case it is formatted with the
                // handle.
                var helperText = ""
                if (isValid && fragment.args.socialType == SocialPlatform.INSTAGRAM) {
                    val requireContext = fragment.requireContext()
                    helperText = requireContext.getString(2131953114, handle)
                }
                layout.setHelperText(helperText)
                return Unit
            }
            21 -> {
                val previousState = (p1 as Number).toInt()
                val newState = (p2 as Number).toInt()
                // Only a change of state acts, and any new state other than 10 and 12 leaves
                // bluetoothEnabled as it was.
                if (previousState != newState) {
                    val monitor = target as BluetoothStateMonitor
                    // Bluetooth adapter states: 10 is off, 12 is on
                    if (newState != 10) {
                        if (newState == 12) {
                            monitor.bluetoothEnabled.value = true
                        }
                    } else {
                        monitor.bluetoothEnabled.value = false
                    }
                }
                return Unit
            }
            22 -> {
                val title = p1 as String
                val activity = (target as ComponentUpdateFragment).requireActivity()
                // Variants 22, 23 and 27 differ only in the fragment whose activity hosts the
                // dialog; each returns it titled with p1 without showing it.
                val dialog = ErrorDialogFactory.createErrorDialog(activity)
                dialog.title(text = title)
                return dialog
            }
            23 -> {
                val title = p1 as String
                val activity = (target as ComponentUpdateFailedFragment).requireActivity()
                val dialog = ErrorDialogFactory.createErrorDialog(activity)
                dialog.title(text = title)
                return dialog
            }
            25 -> {
                val macAddress = p1 as MacAddress
                val controller = target as PairingController
                // The retry handed to showError associates the bond with the same MAC address
                // again.
                val retry = { controller.getBondManager().associate(macAddress) }
                // The force-bind timer is armed only once per scheduled flag. A cancelled
                // java.util.Timer cannot schedule again, so a new one replaces it. The bind observes
                // its result, so it runs on the main thread.
                if (!controller.forceBindScheduled) {
                    controller.forceBindTimer.cancel()
                    Timer("force_bind").also { controller.forceBindTimer = it }
                        .schedule(timerTask { controller.activityRef.get()?.runOnUiThread { controller.bindLock() } }, 7000L)
                    controller.forceBindScheduled = true
                }
                // The error shows on every call, whether or not this call armed the timer.
                controller.showError(retry, R.string.cby_common_error_bike_communication)
                return Unit
            }
            26 -> {
                val appointment = p1 as app.repair.data.Appointment
                val rating = (p2 as Number).toInt()
                val activity = (target as ServiceRequestDetailsFragment).requireActivity() as ServiceRequestActivity
                // The request's appointment carries only its id (slotNumber); the review screen
                // fetches the full appointment by it.
                val args = TechnicianReviewActivity.Args(appointment.slotNumber, null, rating)
                val intent = Intent(AppHolder.context, TechnicianReviewActivity::class.java)
                intent.putExtra("args", args)
                // The review opens through the activity's launcher, so its result is delivered to
                // that launcher's callback.
                activity.technicianReviewLauncher.launch(intent)
                return Unit
            }
            27 -> {
                val title = p1 as String
                val activity = (target as PairingFragment).requireActivity()
                val dialog = ErrorDialogFactory.createErrorDialog(activity)
                dialog.title(text = title)
                return dialog
            }
        }
        // Reached only by variants with no branch, since every branch returns before it.
        return Unit
    }
}
