/*
 * Implements one two-argument function object whose behaviour is picked by an integer variant
 * fixed at construction, so many unrelated callbacks share one class. Each invoke call switches on
 * variant and casts target and both arguments to the types that branch expects. It then either
 * performs a side effect and returns Unit, or returns a computed value such as a dialog, a count
 * or a boolean. Five branches test a change mask on a composer argument before drawing, and four
 * branches build the same error dialog from a title.
 */
package app.compose

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.banner.BannerController
import app.ble.gatt.BluetoothStateMonitor
import app.core2.AppHolder
import app.core2.MacAddress
import app.dialogs.ErrorDialog
import app.errors.FragmentErrorHandler
import app.jalbevik.state.GuideMeFragment
import app.jalbevik.state.Ranges
import app.jalbevik.ui.ArcDirection
import app.format.DistanceFormatter
import app.lambdas.BeldenoMatcher
import app.list.Entry
import app.list.IndexedEntry
import app.cybenia.BikeErrorStrings
import app.cybenia.BindRetryAction
import app.cybenia.CybeNiaController
import app.model.AnalyticsListener
import app.model.TrackRegistry
import app.profile.ProfileUpdate
import app.profile.edit.SocialPlatform
import app.repair.data.Appointment3
import app.screens.ScreenHost
import app.beldeno.BannerData
import app.beldeno.BeldenoPresenter
import app.tasks2.ErrorDialogFactory
import app.tooltip.Tooltip
import app.tooltip.TooltipController
import app.ui.binding.context
import app.ui.state.LiveDataBinder
import app.ui.state.StateHandler
import app.ui.state.StateObserver
import app.util.HandleValidator
import app.widgets.ErrorState
import bike.cowboy.api.ApiException
import bike.cowboy.app.features.care.rating.TechnicianReviewActivity
import bike.cowboy.app.features.care.service.service_requests.ServiceRequestActivity
import bike.cowboy.app.features.care.service.service_requests.ServiceRequestDetailsFragment
import bike.cowboy.app.features.community.leaderboard.setup.ProfileSetupFragment
import bike.cowboy.app.features.community.profile.edit.SocialLinkFragment
import bike.cowboy.app.features.components_update.ComponentUpdateFailedFragment
import bike.cowboy.app.features.components_update.ComponentUpdateFragment
import bike.cowboy.app.features.onboarding.setup.pairing.PairingFragment
import bike.cowboy.business.bike.NoBikeException
import com.google.android.material.textfield.TextInputLayout
import M.s3_2
import M.z2_2
import java.util.Timer
import kotlin.jvm.internal.Lambda

/** Two-argument lambda whose behaviour is selected by [variant]. */
class MultiCaseLambda(target: Any?, variant: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * Chooses the branch of invoke; any value outside zero to twenty-seven falls through to the
     * final else branch.
     */
    @JvmField
    val variant: Int = variant

    /**
     * Each branch casts this to its own expected type, so a target paired with the wrong variant
     * fails with ClassCastException only when invoke runs.
     */
    @JvmField
    val target: Any? = target

    /**
     * Binds a GuideMeFragment to variant 12, the branch that updates its direction text and nearby
     * indicator.
     */
    constructor(guideMeFragment: GuideMeFragment, ranges: Ranges) : this(guideMeFragment, 12)

    /**
     * The arguments are untyped, and their meaning and the return type both depend on variant;
     * every branch casts them directly, so a wrong argument type throws instead of being ignored.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        var result: Any? = null
        when (variant) {
            0 -> {
                // Forwards the number as the second argument of target's a, with zero as the
                // first, and returns whatever that call returns.
                val intValue = (p1 as Number).toInt()
                return (target as g0.e_2.b_2).a(0, intValue)
            }
            1 -> {
                // The second argument is a bit mask. Only when masking it with 0xb leaves exactly
                // 2 is the composer asked through B whether it may skip, and then O is called
                // instead of drawing. For example, 2 gives 2, but 3 gives 3 and 10 gives 10.
                // Branches 2, 5, 6 and 9 repeat this test.
                val composer = p1 as U.m_2
                // Skip when the composer reports nothing changed
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as U.n_2).B()) {
                    (composer as U.n_2).O()
                } else {
                    (target as C0.a_2).Content(composer, 8)
                }
                return Unit
            }
            2 -> {
                val composer = p1 as U.m_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as U.n_2).B()) {
                    (composer as U.n_2).O()
                } else {
                    val composerImpl = composer as U.n_2
                    val context = composerImpl.l(d2.l_2.b) as Context
                    // An ApiException with code 401 or a NoBikeException picks the first string
                    // resource; any other error, including null, picks the second.
                    val error = (target as ErrorState).error
                    val string = context.getString(
                        if (error is ApiException && error.code == 401 || error is NoBikeException) 2131953467 else 2131952395
                    )
                    io.sentry.util.c_2.c(
                        string, io.sentry.android.core.internal.util.j_2.o(d2.t_2.a, 16), null, 0, composerImpl,
                        0, 12
                    )
                }
                return Unit
            }
            3 -> {
                val beldeno = p1 as BannerData
                val tag = beldeno.tag
                val controller = target as BannerController
                // Marks the banner's tag in the controller's tag store; only the first argument is
                // read.
                controller.tagStore().mark(tag)
                return Unit
            }
            4 -> {
                // Unlike branch 3, the tooltip arrives as the second argument and the first is not
                // read.
                val tooltip = p2 as Tooltip
                (target as TooltipController).tagStore().mark(tooltip.tag)
                return Unit
            }
            5 -> {
                val composer = p1 as U.m_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as U.n_2).B()) {
                    (composer as U.n_2).O()
                } else {
                    (target as ScreenHost).render(composer, 0)
                }
                return Unit
            }
            6 -> {
                val composer = p1 as U.m_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as U.n_2).B()) {
                    (composer as U.n_2).O()
                } else {
                    val composerImpl = composer as U.n_2
                    // The call to J.e_2.b sits between V with a fixed key and t(false), so both
                    // must stay around it in this order.
                    composerImpl.V(1275643845)
                    J.e_2.b(target as g0.m_2, composerImpl, 0)
                    composerImpl.t(false)
                }
                return Unit
            }
            7 -> {
                // Reads field a from the second argument and passes it to target's e; the first
                // argument is not used.
                val offset = (p2 as l0.e_2).a
                (target as J.A0_2).e(offset)
                return Unit
            }
            8 -> {
                val title = p1 as String
                // requireActivity throws if the fragment is not attached, so this branch must only
                // run while the fragment has an activity. Branches 22, 23 and 27 build the same
                // dialog for other fragments. The dialog is returned to the caller rather than
                // shown here.
                val activity = (target as FragmentErrorHandler).fragment.requireActivity()
                val dialog = ErrorDialogFactory.create(activity)
                ErrorDialog.applyTexts(dialog, null, title, 1)
                return dialog
            }
            9 -> {
                val composer = p1 as U.m_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as U.n_2).B()) {
                    (composer as U.n_2).O()
                } else {
                    // Only target's a and the composer vary between calls; every other argument is
                    // a fixed literal.
                    s3_2.b(
                        (target as z2_2.a_2).a, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 0, 0, 131070
                    )
                }
                return Unit
            }
            10 -> {
                // Does nothing when the flag is false. When it is true, every pending item that
                // BeldenoMatcher accepts for this banner is first copied into a separate list.
                // Only after that is anything removed from the queue.
                val booleanValue = p1 as Boolean
                val beldeno = p2 as BannerData
                if (booleanValue) {
                    val beldenoQueue = (target as BeldenoPresenter).beldenoQueue()
                    val matcher = BeldenoMatcher(beldeno, 1)
                    val pending = beldenoQueue.pending
                    val list = ArrayList<Any?>()
                    for (item in pending) {
                        if (matcher.invoke(item) as Boolean) {
                            list.add(item)
                        }
                    }
                    // The matching pending banner leaves the presenter's queue.
                    (ak.L_2.M(list) as BannerData?)?.let { (target as BeldenoPresenter).removeBeldeno(it.tag) }
                }
                return Unit
            }
            11 -> {
                val intValue = (p1 as Number).toInt()
                val element = p2 as dk.h_2
                // Returns intValue plus one when the element is the one stored in target's z0
                // under its key, and Int.MIN_VALUE when it differs. For example, a count of 3 with
                // a matching element gives 4.
                val key = element.key
                val collectElement = (target as Ml.F_2).z0.get(key)
                // For the Il.o0_2.b key, the walk starts at the element and climbs parent links,
                // stopping at the first job that is the stored one or is not an Nl.v_2. If that
                // stop point is not the stored job, the exception below is thrown. If both are
                // null, nothing is thrown and the count is returned unchanged; otherwise it is
                // incremented.
                if (key === Il.o0_2.b) {
                    val collectJob = collectElement as Il.p0_2?
                    var job: Il.p0_2? = element as Il.p0_2
                    while (job != null) {
                        if (job === collectJob || job !is Nl.v_2) {
                            result = job
                            break
                        }
                        job = job.parent
                    }
                    if (result !== collectJob) {
                        throw IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                + result + ", expected child of " + collectJob
                                + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                            .toString())
                    }
                    return if (collectJob != null) intValue + 1 else intValue
                }
                return if (element !== collectElement) Int.MIN_VALUE else intValue + 1
            }
            12 -> {
                val doubleValue = (p1 as Number).toDouble()
                val arcDirection2 = p2 as ArcDirection
                val stringPlus: String
                // Distances of 30 or less, or an UNKNOWN direction, show one fixed string instead
                // of the formatted distance.
                val z = doubleValue <= 30.0
                val guideMeFragment = target as GuideMeFragment
                val textView: TextView = guideMeFragment.binding.directionText
                if (z || arcDirection2 == ArcDirection.UNKNOWN) {
                    stringPlus = guideMeFragment.binding.context.getString(2131952845)
                } else {
                    // Otherwise the text is the formatted distance, a newline, then a direction
                    // string chosen by the enum's ordinal. Ordinal 0 keeps the initial resource, 1
                    // to 4 each pick another, and any higher ordinal throws
                    // NoWhenBranchMatchedException.
                    val stringPlus2 = DistanceFormatter.format(doubleValue, true, false, false, false)
                    val context = AppHolder.getContext()
                    val ordinal = arcDirection2.ordinal
                    var i2 = 2131952842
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
                // Visibility 0 shows the indicator and 8 hides it, so the indicator appears only
                // within 30. An UNKNOWN direction beyond 30 shows the fixed text with the
                // indicator hidden.
                guideMeFragment.binding.nearbyIndicator.setVisibility(if (!z) 8 else 0)
                return Unit
            }
            13 -> {
                // Returns the target itself cast to Application; both arguments are ignored.
                return target as Application
            }
            14 -> {
                val changed = p1 as Set<*>
                val recomposer = target as U.F0_2
                // All reads of s and writes to h happen under the lock on c. Nothing is added
                // unless the state compares at or above Idle.
                synchronized(recomposer.c) {
                    if ((recomposer.s.value as U.G0_2).compareTo(U.G0_2.Idle) >= 0) {
                        // W.c_2 sets are walked by index over their array z0 up to size b instead
                        // of through an iterator. Both loops skip any e0.L_2 value whose c(1) is
                        // false.
                        if (changed is W.c_2<*>) {
                            val values = changed.z0
                            val size = changed.b
                            for (position in 0 until size) {
                                val value = values[position]
                                if (value is e0.L_2 && !value.c(1)) {
                                    continue
                                }
                                recomposer.h.add(value)
                            }
                        } else {
                            for (value in changed) {
                                if (value is e0.L_2 && !value.c(1)) {
                                    continue
                                }
                                recomposer.h.add(value)
                            }
                        }
                        // Whatever v returns is kept and resumed with Unit only after the
                        // synchronized block ends, so the resumption never runs while the lock is
                        // held.
                        result = recomposer.v()
                    }
                }
                if (result != null) {
                    (result as Il.j_2<Unit>).resumeWith(Result.success(Unit))
                }
                return Unit
            }
            15 -> {
                val changed = p1 as Set<*>
                val iterable = changed as Iterable<*>
                // Calls target's p with the whole set at most once, as soon as one value is either
                // not an e0.L_2 or passes c(4). An empty set, or a set where every value fails,
                // does nothing.
                if (iterable !is Collection<*> || !iterable.isEmpty()) {
                    for (value in iterable) {
                        if (value is e0.L_2 && !value.c(4)) {
                            continue
                        }
                        (target as Kl.b_2).p(changed)
                        break
                    }
                }
                return Unit
            }
            16 -> {
                val displayName = p2 as String?
                if (displayName != null) {
                    // Each registered listener gets the tracking event before the update is sent;
                    // a null name skips both.
                    for (listener in TrackRegistry.listeners as ArrayList<AnalyticsListener>) {
                        listener.track("action.community.edit_display_name")
                    }
                    val fragment = target as ProfileSetupFragment
                    val viewModel = fragment.viewModel
                    val update = ProfileUpdate(displayName = displayName)
                    // Binds the returned LiveData to the fragment's view lifecycle owner and
                    // routes its states to updateStateHandler.
                    val data: LiveData<*> = viewModel.updateProfile(update)
                    val handlers = arrayOf<StateHandler>(fragment.updateStateHandler)
                    val viewLifecycleOwner: LifecycleOwner = fragment.viewLifecycleOwner
                    LiveDataBinder.observe(data, viewLifecycleOwner, StateObserver(handlers))
                }
                return Unit
            }
            17 -> {
                val scope = p1 as d0.s_2
                val state = p2 as U.k0_2
                // Only e0.v_2 states are accepted, since the saved value is rebuilt with that
                // state's policy; any other state type throws IllegalArgumentException.
                if (state !is e0.v_2) {
                    throw IllegalArgumentException("If you use a custom MutableState implementation you have to write a custom Saver and pass it as a saver param to rememberSaveable()")
                }
                val value = state.value
                // The target's saver function converts the current value. A null result makes the
                // branch return null; otherwise the saved value is wrapped by U.u_2.A together
                // with the policy from b.
                val saved = ((target as Tf.Z0_2).z0 as (Any?, Any?) -> Any?).invoke(scope, value)
                if (saved != null) {
                    val policy = (state as e0.v_2).b() as U.c1_2<Any?>
                    result = U.u_2.A(saved, policy)
                }
                return result
            }
            18 -> {
                val changed = p1 as Set<*>
                while (true) {
                    val observer = target as e0.A_2
                    // Accumulates change sets in b without a lock. An empty slot takes the new
                    // set, and a pending Set is merged with it through ak.C_2.h. A pending List is
                    // extended by ak.L_2.c0 with ak.B_2.b of the new set. Any other pending type
                    // reports Unexpected notification and throws.
                    val pending = observer.b
                    val old = pending.get()
                    val collection: Collection<*>
                    if (old == null) {
                        collection = changed
                    } else if (old is Set<*>) {
                        collection = ak.C_2.h(arrayOf<Set<*>>(old, changed)) as Collection<*>
                    } else {
                        if (old !is List<*>) {
                            U.p_2.c("Unexpected notification")
                            throw NullPointerException()
                        }
                        collection = ak.L_2.c0(old as Collection<*>, ak.B_2.b(changed) as Iterable<*>)
                    }
                    do {
                        // Once compareAndSet installs the merged value, observer.a is invoked only
                        // if e0.A_2.a reports true. A failed swap is retried while b still holds
                        // old. If b has moved on, the outer loop rebuilds the merge from the newer
                        // value.
                        if (pending.compareAndSet(old, collection)) {
                            if (e0.A_2.a(observer)) {
                                observer.a.invoke(e0.C_2(observer))
                            }
                            return Unit
                        }
                    } while (pending.get() === old)
                }
            }
            19 -> {
                val handle = p1 as String?
                val layout = p2 as TextInputLayout
                val fragment = target as SocialLinkFragment
                val context: Context = fragment.binding.context
                // The start icon tint uses one theme attribute when the handle is non-empty and
                // another when it is null or empty, resolved against the binding's context.
                layout.setStartIconTintList(
                    ColorStateList.valueOf(
                        io.sentry.util.c_2.j(
                            if (handle != null && handle.length != 0) 2130968969 else 2130968978, context
                        )
                    )
                )
                val isValid = HandleValidator.isValid(handle)
                var helperText = ""
                // Helper text is filled only for a handle that HandleValidator accepts on an
                // Instagram link; in every other case helperText keeps its initial value.
                if (isValid && fragment.socialLink.platform == SocialPlatform.INSTAGRAM) {
                    val requireContext = fragment.requireContext()
                    helperText = requireContext.getString(2131953114, handle)
                }
                layout.setHelperText(helperText)
                return Unit
            }
            20 -> {
                val accumulated = p1 as g0.m_2
                var element: g0.m_2 = p2 as g0.k_2
                if (element is g0.h_2) {
                    // An element of type g0.h_2 is replaced before folding. Its factory b is
                    // called with g0.j_2.b, the composer target and 0, and the result passes
                    // through nm.b_2.I. Other elements are folded into accumulated's k unchanged.
                    val factory = element.b as (g0.m_2, U.m_2, Int) -> g0.m_2
                    val composer = target as U.m_2
                    element = nm.b_2.I(composer, factory.invoke(g0.j_2.b, composer, 0))
                }
                return accumulated.k(element)
            }
            21 -> {
                val previousState = (p1 as Number).toInt()
                val newState = (p2 as Number).toInt()
                // An unchanged state is ignored, and any new state other than 10 or 12 leaves
                // bluetoothEnabled untouched. For example, going from 11 to 12 sets it true
                // through l.
                if (previousState != newState) {
                    val monitor = target as BluetoothStateMonitor
                    // Bluetooth adapter states: 10 is off, 12 is on
                    if (newState != 10) {
                        if (newState == 12) {
                            monitor.bluetoothEnabled.l(null, true)
                        }
                    } else {
                        monitor.bluetoothEnabled.l(null, false)
                    }
                }
                return Unit
            }
            22 -> {
                val title = p1 as String
                val activity = (target as ComponentUpdateFragment).requireActivity()
                val dialog = ErrorDialogFactory.create(activity)
                ErrorDialog.applyTexts(dialog, null, title, 1)
                return dialog
            }
            23 -> {
                val title = p1 as String
                val activity = (target as ComponentUpdateFailedFragment).requireActivity()
                val dialog = ErrorDialogFactory.create(activity)
                ErrorDialog.applyTexts(dialog, null, title, 1)
                return dialog
            }
            24 -> {
                val entry = p1 as Entry
                val position = (p2 as Number).toInt()
                val indexedEntry = IndexedEntry(entry, position)
                (target as MutableCollection<Any?>).add(indexedEntry)
                return true
            }
            25 -> {
                val macAddress = p1 as MacAddress
                val controller = target as CybeNiaController
                val retry = BindRetryAction(3, controller, macAddress)
                // The timer is rescheduled only while forceBindScheduled is false. The old timer
                // is cancelled, and a new one named force_bind runs io.sentry.android.core.M_2
                // after 7000 ms. The flag then blocks further scheduling.
                if (!controller.forceBindScheduled) {
                    controller.forceBindTimer.cancel()
                    Timer("force_bind").also { controller.forceBindTimer = it }
                        .schedule(io.sentry.android.core.M_2(controller, 1), 7000L)
                    controller.forceBindScheduled = true
                }
                // The error, with its retry action, is shown on every call whether or not a new
                // timer was scheduled.
                controller.showError(retry, BikeErrorStrings.cby_common_error_bike_communication)
                return Unit
            }
            26 -> {
                val appointment = p1 as Appointment3
                val rating = (p2 as Number).toInt()
                // The hosting activity must be a ServiceRequestActivity or the cast throws. The
                // appointment and rating travel as one Args extra under the key args, launched
                // through that activity's reviewLauncher.
                val activity = (target as ServiceRequestDetailsFragment).requireActivity() as ServiceRequestActivity
                val args = TechnicianReviewActivity.Args(null, appointment, rating)
                val intent = Intent(AppHolder.getContext(), TechnicianReviewActivity::class.java)
                intent.putExtra("args", args)
                activity.reviewLauncher.a(intent)
                return Unit
            }
            27 -> {
                val title = p1 as String
                val activity = (target as PairingFragment).requireActivity()
                val dialog = ErrorDialogFactory.create(activity)
                ErrorDialog.applyTexts(dialog, null, title, 1)
                return dialog
            }
            else -> {
                val initialState = p1 as w.G_2
                val targetState = p2 as w.G_2
                val postExit = w.G_2.PostExit
                // Returns true only when both the initial and target states are PostExit and e of
                // target's a() is false; any other pair gives false.
                return initialState == postExit && targetState == postExit && !(target as w.T_2).a().e
            }
        }
    }
}
