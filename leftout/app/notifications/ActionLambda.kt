/*
 * Bundles many unrelated one-argument callbacks into one class: the integer link picks a branch of
 * invoke, and holder and delegate carry the two values that branch works on. Branches cast p1,
 * holder and delegate to the types they expect, so a link paired with values of other types fails
 * with a ClassCastException only when invoked. The branches set up a notification channel, build
 * badge and milestone bottom sheets, remove callbacks and observers, fill accessibility semantics,
 * handle key events, drive paging and typeface resolution, and track timeline scrolls. The only
 * shared mutable state is what the captured objects hold, such as the IntRef used by the final
 * branch.
 */
package app.notifications

import app.model.ScrollDirection
import app.model.TrackRegistry
import android.app.NotificationChannel
import android.content.Context
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.compose.ui.focus.FocusOwnerImpl
import androidx.lifecycle.LifecycleOwner
import app.badges.BadgeItem
import app.badges2.BadgeShareClickListener
import app.badges2.BadgeSheet
import badgeview.BadgeViewBinder
import banners.BannerData
import bike.cowboy.api.models.trips.Badge
import bike.cowboy.api.reponses.TripMilestone
import bike.cowboy.app.features.find_my_bike.JalbeVikFragment
import bike.cowboy.app.features.safety.language.SafetyContactLanguageFragment
import bike.cowboy.coreui.LiveDataExtensions
import bike.cowboy.coreui.views.BottomSheetView
import bike.cowboy.coreui.views.banner.BannerContainer
import biketransfer.BikeTransferController
import biketransfer.BikeTransferObserver
import callbacks.ImageLoadCallback
import common.LiveDataSources
import databinding.BadgeSheetBinding
import jalbevik.FenlaNorSource
import jalbevik.JalbeVikAction
import jalbevik.JalbeVikObserver
import images.ImageLoader
import io.sentry.util.c_2
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import listeners.BadgeSheetClickListener
import loading.LoadingIndicator
import milestones.MilestoneSheetData
import network.ApiClients
import observers.LiveDataObservers
import app.safety.Contact
import safetyui.ContactRemovalObserver
import session.BikeSession
import timeline.TimelineAdapter
import users.UserFunctions
import account.UserRepository

/**
 * Single-argument lambda whose behaviour is selected by [link]; [holder] and [delegate]
 * are the two captured values of the chosen case.
 */
class ActionLambda(
    @JvmField val link: Int,
    @JvmField val holder: Any?,
    @JvmField val delegate: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Builds the link 11 case: holder keeps a fixed value and delegate is the change handler that
     * the link 11 branch calls only for a different value.
     */
    constructor(value: P0.K_2, onValueChange: Function1<P0.K_2, Unit>) : this(11, value, onValueChange)

    /**
     * Handles link 28. The object in holder provides both the lock, its a field, and the target,
     * its b field, so the check of result.a() and the following b or c call happen as one step for
     * any other code locking the same object. The result is Unit whichever call runs.
     */
    private fun onResult(p1: Any?): Any {
        val result = p1 as O0.k0_2
        val cache = holder as O0.h0_2
        val lock = cache.a
        val request = delegate as O0.g0_2
        synchronized(lock) {
            if (result.a()) {
                cache.b.b(request, result)
            } else {
                cache.b.c(request)
            }
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Links not listed below do not throw here: every other value reaches the final else
        // branch, which casts p1 to Number, so a wrong link surfaces there as a
        // ClassCastException.
        return when (link) {
            // Changes the NotificationChannel passed as p1 in place and returns Unit; holder must
            // be a Context, used both for the light color lookup and for the package name in the
            // sound URI.
            0 -> {
                val channel = p1 as NotificationChannel
                channel.importance = 4
                val context = holder as Context
                channel.lightColor = c_2.d(2130968847, context)
                // Android reads this as alternating off and on durations in milliseconds: four 200
                // ms vibrations, each preceded by a 50 ms pause.
                channel.vibrationPattern = longArrayOf(50L, 200L, 50L, 200L, 50L, 200L, 50L, 200L)
                channel.setBypassDnd(true)
                // The sound is looked up by resource id inside the package the Context reports, so
                // the URI follows that package name.
                val uri = Uri.parse("android.resource://" + context.packageName + "/2131886105")
                channel.setSound(uri, AudioAttributes.Builder().setContentType(4).setUsage(10).build())
                Unit
            }

            // Registers delegate on the application context rather than on holder itself, so the
            // registration stays with the application and not with a shorter-lived Context; the
            // result is a new C0.a0_2 built from the original context and the same callbacks.
            1 -> {
                val context = holder as Context
                val applicationContext = context.applicationContext
                val callbacks = delegate as C0.b0_2
                applicationContext.registerComponentCallbacks(callbacks)
                C0.a0_2(context, callbacks)
            }

            // Removes the callback while holding dispatcher.A0, so the removal cannot interleave
            // with other code that synchronizes on that same object; returns Unit.
            2 -> {
                val dispatcher = holder as C0.j0_2
                val callback = delegate as C0.l0_2
                synchronized(dispatcher.A0) {
                    dispatcher.C0_3.remove(callback)
                }
                Unit
            }

            // Same shape as link 2 but with no lock: the removal goes straight to holder's b field
            // with delegate.
            3 -> {
                (holder as C0.m0_2).b.removeFrameCallback(delegate as C0.l0_2)
                Unit
            }

            // Builds the content of a badge bottom sheet: p1 is the sheet view being filled,
            // holder the BadgeSheet that gives context and lifecycle, delegate the BadgeItem. The
            // inflated root view is the return value.
            4 -> {
                val view = p1 as BottomSheetView
                val sheet = holder as BadgeSheet
                val context = sheet.container.context
                val item = delegate as BadgeItem
                // Dark badges get one theme resource and every other theme value gets the other;
                // the theme is applied by wrapping the context before inflation, so every inflated
                // view picks it up.
                val theme = if (item.badge.backgroundTheme == TripMilestone.Theme.DARK) 2132018488 else 2132018490
                val inflater = LayoutInflater.from(ContextThemeWrapper(context, theme))
                val binding = BadgeSheetBinding.inflate(inflater)
                // item.backgroundColor() is called three times, for the sheet, the root and the
                // badge background, so all three match as long as it returns the same value each
                // time.
                view.setBottomSheetBackgroundColor(item.backgroundColor())
                val backgroundColor = item.backgroundColor()
                val root = binding.root
                root.setBackgroundColor(backgroundColor)
                val badgeBinding = binding.badge
                val badgeBinder = BadgeViewBinder(badgeBinding, true, 0, true)
                val imageUrl = item.imageUrl
                // No image request is made when imageUrl is null; when it is non-null but the
                // badge is locked, the loader still runs, only with a null url.
                if (imageUrl != null) {
                    val lifecycle = sheet.owner.lifecycle
                    // The image is only loaded for unlocked badges
                    val url = if (item.isUnlocked()) imageUrl else null
                    ImageLoader(lifecycle, badgeBinding.image, true, false, url, true, ImageLoadCallback(7, item, binding))
                }
                badgeBinding.background.setBackgroundColor(item.backgroundColor())
                val category = binding.category
                val categoryText = item.category
                category.text = categoryText
                // Category text is assigned first and its visibility then depends on whether that
                // text is null.
                category.visibility = if (categoryText != null) 0 else 8
                val leaderboardButton = binding.leaderboardButton
                leaderboardButton.visibility = if (item.leaderboardId != null) 0 else 8
                // The click listener is attached even when the button is hidden; this sheet passes
                // 3 as the listener's first argument, the milestone sheet passes 2.
                leaderboardButton.setOnClickListener(BadgeSheetClickListener(3, binding, item))
                binding.title.text = item.name
                badgeBinder.bind(item.image, null, null)
                val shareButton = binding.shareButton
                // Sharing uses the item's own type here, while the milestone sheet always passes
                // the MILESTONE type.
                shareButton.setOnClickListener(BadgeShareClickListener(item.id, sheet, item.type, shareButton))
                val summary = binding.summary
                val summaryText = item.summary
                summary.visibility = if (summaryText != null) 0 else 8
                summary.text = summaryText
                binding.description.text = item.description
                root
            }

            // Same layout as link 4, filled from a MilestoneSheetData instead. Only the
            // leaderboard button has its visibility toggled; category and summary text are set
            // without changing their visibility.
            5 -> {
                val view = p1 as BottomSheetView
                val sheet = holder as BadgeSheet
                val context = sheet.container.context
                val data = delegate as MilestoneSheetData
                val milestone = data.milestone
                val theme = if (milestone.backgroundTheme == TripMilestone.Theme.DARK) 2132018488 else 2132018490
                val inflater = LayoutInflater.from(ContextThemeWrapper(context, theme))
                val binding = BadgeSheetBinding.inflate(inflater)
                // Color.parseColor throws on a null or malformed string, so any such value gets
                // the fixed dark fallback; for example "#FF0000" parses, while "red-ish" yields
                // the fallback. The same parse runs again for the root with the same outcome.
                val sheetColor = try {
                    Color.parseColor(milestone.backgroundColor)
                } catch (e: Exception) {
                    Color.parseColor("#1E1E1E")
                }
                view.setBottomSheetBackgroundColor(sheetColor)
                val rootColor = try {
                    Color.parseColor(milestone.backgroundColor)
                } catch (e: Exception) {
                    Color.parseColor("#1E1E1E")
                }
                val root = binding.root
                root.setBackgroundColor(rootColor)
                binding.category.text = milestone.category
                binding.title.text = milestone.name
                val leaderboardButton = binding.leaderboardButton
                // Visibility depends on whether the milestone's leaderboard group id is null.
                leaderboardButton.visibility = if (milestone.leaderboardsGroupId != null) 0 else 8
                leaderboardButton.setOnClickListener(BadgeSheetClickListener(2, binding, data))
                // Unlike link 4, no image loader runs here: the binder, built with false as its
                // last argument, binds data.image directly.
                BadgeViewBinder(binding.badge, true, 0, false).bind(data.image, null, null)
                val shareButton = binding.shareButton
                shareButton.setOnClickListener(BadgeShareClickListener(milestone.id, sheet, Badge.Type.MILESTONE, shareButton))
                binding.summary.text = milestone.summary
                binding.description.text = milestone.description
                root
            }

            // pendingBanner is cleared before onBannerAction runs, so a handler that reads or sets
            // it sees it already empty; with a null onBannerAction this branch only clears it.
            6 -> {
                val banner = delegate as BannerData
                val container = holder as BannerContainer
                container.pendingBanner = null
                container.onBannerAction?.invoke(banner, true)
                Unit
            }

            // Removes key from state.c before building the returned E.l0_2 from the same state and
            // key; delegate is used only as that key, so any value, null included, is passed
            // through.
            7 -> {
                val state = holder as E.k0_2
                val key = delegate
                state.c.remove(key)
                E.l0_2(state, key)
            }

            // andThen starts the user refresh only after the contact delete completes, and skips
            // it if the delete fails. The combined result becomes LiveData observed with the
            // fragment's view lifecycle, and the loading dialog and contact go to the observer.
            8 -> {
                val fragment = holder as SafetyContactLanguageFragment
                val viewModel = fragment.viewModel
                val contact = delegate as Contact
                val completable = ApiClients.safetyApi.deleteContact(contact.id)
                val refreshed = completable.andThen(UserRepository.refresh())
                val liveData = LiveDataExtensions.toLiveData(viewModel, refreshed)
                val loaders = arrayOf<LoadingIndicator>(fragment.loadingDialog)
                val viewLifecycleOwner = fragment.viewLifecycleOwner
                LiveDataObservers.observe(liveData, viewLifecycleOwner, ContactRemovalObserver(loaders, fragment, contact))
                Unit
            }

            // Moves the observer in controller.s from the old lifecycle owner to the new one only
            // when the owner changed, so passing the same owner again changes nothing; the
            // previous owner may be null, in which case only the add happens. I3.w_2() is returned
            // in both cases.
            9 -> {
                val controller = holder as H3.K_2
                val owner = delegate as LifecycleOwner
                if (owner != controller.o) {
                    val previousOwner = controller.o
                    val observer = controller.s
                    previousOwner?.lifecycle?.removeObserver(observer)
                    controller.o = owner
                    owner.lifecycle.addObserver(observer)
                }
                I3.w_2()
            }

            // Forwards the two captured values to I3.B_2; p1 is not used.
            10 -> I3.B_2(holder as U.p1_2, delegate as I3.g_2)

            // Change filter: delegate runs only when the new value is not equal to the one in
            // holder. holder is never updated, so every call compares with the value fixed at
            // construction: with holder A, invoking with A does nothing, with B calls delegate(B),
            // and B again calls it again.
            11 -> {
                val value = p1 as P0.K_2
                if (holder as P0.K_2 != value) {
                    (delegate as Function1<P0.K_2, Any?>).invoke(value)
                }
                Unit
            }

            12 -> {
                // Only field a of p1 is used, read as the event whose key code, device and type
                // are checked.
                val event = (p1 as u0.c_2).a
                // The result tells the caller whether the event was consumed: true only in
                // Selection mode, for key code 4, when the event type matches u0.e_2.b, and then
                // after delegate's e has been called with null.
                val handled: Boolean
                // Back key release clears the selection
                if ((holder as J.c1_2).a() == J.c0_2.Selection && event.keyCode == 4) {
                    val type = u0.f_2.x(event)
                    if (u0.e_2.a(type, u0.e_2.b)) {
                        (delegate as L.Z_2).e(null)
                        handled = true
                    } else {
                        handled = false
                    }
                } else {
                    handled = false
                }
                handled
            }

            // Returns whether the event was consumed. A null device or a virtual one always gives
            // false, as does an event type other than u0.e_2.c.
            13 -> {
                val event = (p1 as u0.c_2).a
                val device = event.device
                val handled: Boolean
                // D-pad keys from a physical keyboard move focus, the center key triggers the action
                if (device != null && device.supportsSource(513) && !device.isVirtual) {
                    val type = u0.f_2.x(event)
                    if (u0.e_2.a(type, u0.e_2.c)) {
                        // Directions are tried in the order up, down, left, right; the first
                        // matching key returns whatever the focus move reports, which may be
                        // false.
                        val isUp = J.m0_2.a(19, event)
                        val focusOwner = holder as k0.g_2
                        if (isUp) {
                            handled = (focusOwner as FocusOwnerImpl).c(k0.c_2.g)
                        } else if (J.m0_2.a(20, event)) {
                            handled = (focusOwner as FocusOwnerImpl).c(k0.c_2.h)
                        } else if (J.m0_2.a(21, event)) {
                            handled = (focusOwner as FocusOwnerImpl).c(k0.c_2.e)
                        } else if (J.m0_2.a(22, event)) {
                            handled = (focusOwner as FocusOwnerImpl).c(k0.c_2.f)
                        } else if (J.m0_2.a(23, event)) {
                            // The center key counts as handled even when the listener is null;
                            // delegate is cast to the same type as holder in link 12.
                            val listener = (delegate as J.c1_2).c
                            if (listener != null) {
                                (listener as C0.z0_2).b()
                            }
                            handled = true
                        } else {
                            handled = false
                        }
                    } else {
                        handled = false
                    }
                } else {
                    handled = false
                }
                handled
            }

            14 -> J.N0_2(holder as U.k0_2, delegate as B.l_2)

            // Decides whether to queue a load for the load type in holder with the paging state in
            // delegate, returning true only when a new entry was queued in the case that checks
            // state.b.
            15 -> {
                val state = p1 as J3.a_2
                val loadType = holder as J3.Y_2
                val pagingState = delegate as J3.t1
                val pending = state.c
                // An entry already queued for this load type is reused: only its paging state is
                // replaced and false is returned, so this path never adds a second entry for the
                // same type.
                val existing = pending.firstOrNull { (it as J3.a_2.a_3).a == loadType } as J3.a_2.a_3?
                val added: Boolean
                if (existing != null) {
                    existing.b = pagingState
                    added = false
                } else {
                    val blockState = state.a[loadType.ordinal]
                    val refresh = J3.Y_2.REFRESH
                    // Worked cases: with state.a at 3 for a non-refresh type, an entry is queued
                    // yet false is returned; with 1, or for REFRESH whatever the value, an entry
                    // is queued and true returned only while state.b for that type is null; any
                    // other value queues nothing.
                    if (blockState == 3 && loadType != refresh) {
                        pending.f(J3.a_2.a_3(loadType, pagingState))
                        added = false
                    } else if (blockState == 1 || loadType == refresh) {
                        if (loadType == refresh) {
                            // Runs before state.b is read below, so anything it changes there is
                            // seen by that check.
                            state.e(refresh, null)
                        }
                        if (state.b[loadType.ordinal] == null) {
                            pending.f(J3.a_2.a_3(loadType, pagingState))
                            added = true
                        } else {
                            added = false
                        }
                    } else {
                        added = false
                    }
                }
                added
            }

            // One-shot: d is cleared before access.b runs, so a later call, or a re-entrant one
            // from inside access.b, does nothing until d is set again; the load type passed is
            // always REFRESH.
            16 -> {
                val state = p1 as J3.a_2
                if (state.d) {
                    state.d = false
                    val access = holder as J3.x1_2
                    val pagingState = delegate as J3.t1
                    access.b(access.c, J3.Y_2.REFRESH, pagingState)
                }
                Unit
            }

            17 -> {
                (holder as Jl.e_2).b.removeCallbacks(delegate as Jl.d_2)
                Unit
            }

            // change.a() is called only when holder's l check passes for the change position c and
            // the bounds in delegate; otherwise the change is left as it is.
            18 -> {
                val change = p1 as w0.x_2
                val position = change.c
                val bounds = delegate as J2.h_2
                if ((holder as L.n_2).l(position, bounds)) {
                    change.a()
                }
                Unit
            }

            // The selected bike is read from BikeSession when the branch runs, not when the lambda
            // was built, so a change of bike in between is picked up. The action in p1 and the
            // value in delegate go to the observer along with the loading dialog.
            19 -> {
                val action = p1 as JalbeVikAction
                val fragment = holder as JalbeVikFragment
                val fenlaNor = Il.H_2.j(BikeSession.selectedBike)
                val liveData = LiveDataSources.fromFlow(FenlaNorSource(fenlaNor))
                val loaders = arrayOf<LoadingIndicator>(fragment.loadingDialog)
                val viewLifecycleOwner = fragment.viewLifecycleOwner
                LiveDataObservers.observe(liveData, viewLifecycleOwner, JalbeVikObserver(loaders, action, fragment, delegate as Pf.z_2))
                Unit
            }

            // Applies the holder string through H0.z_2.d, then stores an action under key H0.m_2.c
            // whose lambda wraps delegate. Links 21 and 23 repeat these steps and differ only in
            // how delegate is wrapped.
            20 -> {
                val semantics = p1 as H0.B_2
                H0.z_2.d(semantics, holder as String)
                val onClick = J.K_2(delegate as C0.D0_2, 17)
                val key = H0.m_2.c
                val action = H0.a_2(null, onClick)
                (semantics as H0.n_2).f(key, action)
                Unit
            }

            21 -> {
                val semantics = p1 as H0.B_2
                H0.z_2.d(semantics, holder as String)
                val onClick = M.N0_2(delegate as Function0<Unit>, 0)
                val key = H0.m_2.c
                val action = H0.a_2(null, onClick)
                (semantics as H0.n_2).f(key, action)
                Unit
            }

            // Adds actions only while the sheet is not Hidden: one under key t every time, then
            // one under r if the sheet is HalfExpanded now, or else one under s if HalfExpanded is
            // a key of the map from draggableState.d(). The three M.v1_2 lambdas differ only by
            // their last argument, 1, 2 or 3.
            22 -> {
                val semantics = p1 as H0.B_2
                val sheetState = holder as M.K1_2
                if (sheetState.b.g.value != M.L1_2.Hidden) {
                    val scope = delegate as Il.E_2
                    val dismiss = M.v1_2(sheetState, scope, 1)
                    val dismissKey = H0.m_2.t
                    val dismissAction = H0.a_2(null, dismiss)
                    val builder = semantics as H0.n_2
                    builder.f(dismissKey, dismissAction)
                    val draggableState = sheetState.b
                    val currentValue = draggableState.g.value
                    val halfExpanded = M.L1_2.HalfExpanded
                    if (currentValue == halfExpanded) {
                        val expand = M.v1_2(sheetState, scope, 2)
                        builder.f(H0.m_2.r, H0.a_2(null, expand))
                    } else if ((draggableState.d() as M.i1_2).a.containsKey(halfExpanded)) {
                        val collapse = M.v1_2(sheetState, scope, 3)
                        builder.f(H0.m_2.s, H0.a_2(null, collapse))
                    }
                }
                Unit
            }

            // Same steps as link 20, with an M.v1_2 wrapped with 19 in place of a C0.D0_2 wrapped
            // with 17.
            23 -> {
                val semantics = p1 as H0.B_2
                H0.z_2.d(semantics, holder as String)
                val onClick = J.K_2(delegate as M.v1_2, 19)
                val key = H0.m_2.c
                val action = H0.a_2(null, onClick)
                (semantics as H0.n_2).f(key, action)
                Unit
            }

            // Every call replaces holder's a.value with a new object built from delegate and the
            // incoming transition; the previous value is not compared.
            24 -> {
                val transition = p1 as C.T0_2
                val data = C.M_2(delegate as C.P_2, transition)
                (holder as M.M1_2).a.value = data
                Unit
            }

            // Completion handler for the value in delegate. A null error completes with delegate's
            // o() result; any other error except a CancellationException goes to completer.b.
            25 -> {
                val error = p1 as Throwable?
                val completer = holder as a1.j_2
                if (error != null) {
                    // On cancellation d is set first; a, b and c are cleared only if cancelling
                    // the stored future succeeds, so when cancel returns false or there is no
                    // future they are kept.
                    if (error is CancellationException) {
                        completer.d = true
                        val future = completer.b
                        if (future != null && future.z0.cancel(true)) {
                            completer.a = null
                            completer.b = null
                            completer.c = null
                        }
                    } else {
                        completer.b(error)
                    }
                } else {
                    completer.a((delegate as Il.L_2).o())
                }
                Unit
            }

            // Fetches the user and runs confirmBikeTransfer on it as a completable, observed with
            // the fragment's view lifecycle; the string in delegate goes to the observer.
            26 -> {
                val controller = holder as BikeTransferController
                val viewModel = controller.viewModel
                val completable = UserRepository.fetchUser().flatMapCompletable(UserFunctions.confirmBikeTransfer)
                val liveData = LiveDataExtensions.toLiveData(viewModel, completable)
                val loaders = arrayOf<LoadingIndicator>(controller.loadingIndicator)
                val fragment = controller.fragment
                val owner: LifecycleOwner? = fragment?.viewLifecycleOwner
                LiveDataObservers.observe(liveData, owner!!, BikeTransferObserver(loaders, controller, delegate as String))
                // The tracking event goes to every registered listener as soon as the request is
                // set up, before it finishes, and is sent whatever the outcome.
                for (listener in TrackRegistry.listeners) {
                    listener.track("action.settings.bike_transfer.confirm")
                }
                Unit
            }

            // Resolves a typeface for the request in delegate. For an O0.z_2 family it narrows the
            // fonts by weight and style, then walks the matches in order for one that can be used;
            // other families go to the platform path at the end. p1 is kept as the callback handed
            // to the asynchronous load.
            27 -> {
                val onAsyncCompletion = p1 as Function1<Any?, Unit>
                val resolver = holder as O0.v_2
                val adapter = resolver.d
                val request = delegate as O0.g0_2
                val loader = resolver.a
                val fallback = resolver.f
                val family = request.a
                var result: Any? = null
                if (family is O0.z_2) {
                    // Pick the fonts of the family that best match the requested weight and style
                    var fonts: List<Any?> = family.F0
                    val weight = request.b
                    val style = request.c
                    var matched = ArrayList<Any?>(fonts.size)
                    for (i in 0 until fonts.size) {
                        val font = fonts[i]
                        val candidate = font as O0.a0_2
                        if (candidate.b == weight && O0.G_2.a(candidate.c, style)) {
                            matched.add(font)
                        }
                    }
                    // Without an exact weight and style match, the fonts are first narrowed to the
                    // requested style if any share it; a single weight is then chosen by the rules
                    // below, and every font of that weight is kept.
                    if (matched.isEmpty()) {
                        val sameStyle = ArrayList<Any?>(fonts.size)
                        for (i in 0 until fonts.size) {
                            val font = fonts[i]
                            if (O0.G_2.a((font as O0.a0_2).c, style)) {
                                sameStyle.add(font)
                            }
                        }
                        if (!sameStyle.isEmpty()) {
                            fonts = sameStyle
                        }
                        val target = weight.b
                        // Weights below O0.O_2.A0 use the light rule, weights above B0 the bold
                        // rule, and the rest the regular rule.
                        if (weight.a(O0.O_2.A0) < 0) {
                            // Light weights prefer the closest lighter weight
                            var below: O0.O_2? = null
                            var above: O0.O_2? = null
                            for (i in 0 until fonts.size) {
                                val candidateWeight = (fonts[i] as O0.a0_2).b
                                if (candidateWeight.b < target) {
                                    if (below == null || candidateWeight.b > below.b) {
                                        below = candidateWeight
                                    }
                                } else {
                                    if (candidateWeight.b <= target) {
                                        below = candidateWeight
                                        above = below
                                        break
                                    }
                                    if (above == null || candidateWeight.b < above.b) {
                                        above = candidateWeight
                                    }
                                }
                            }
                            // Example with b values: asking for 300 among 100, 200 and 500 keeps
                            // 200; among only 500 and 700 nothing is lighter, so 500 is used; an
                            // exact 300 ends the scan at once.
                            if (below == null) {
                                below = above
                            }
                            matched = ArrayList(fonts.size)
                            for (i in 0 until fonts.size) {
                                val font = fonts[i]
                                if ((font as O0.a0_2).b == below) {
                                    matched.add(font)
                                }
                            }
                        } else {
                            val medium = O0.O_2.B0
                            if (weight.a(medium) > 0) {
                                // Bold weights prefer the closest heavier weight
                                var below: O0.O_2? = null
                                var above: O0.O_2? = null
                                for (i in 0 until fonts.size) {
                                    val candidateWeight = (fonts[i] as O0.a0_2).b
                                    if (candidateWeight.b < target) {
                                        if (below == null || candidateWeight.b > below.b) {
                                            below = candidateWeight
                                        }
                                    } else {
                                        if (candidateWeight.b <= target) {
                                            below = candidateWeight
                                            above = below
                                            break
                                        }
                                        if (above == null || candidateWeight.b < above.b) {
                                            above = candidateWeight
                                        }
                                    }
                                }
                                // Example: asking for 700 among 400, 600 and 900 keeps 900; among
                                // only 400 and 600 nothing is heavier, so 600 is used.
                                if (above != null) {
                                    below = above
                                }
                                matched = ArrayList(fonts.size)
                                for (i in 0 until fonts.size) {
                                    val font = fonts[i]
                                    if ((font as O0.a0_2).b == below) {
                                        matched.add(font)
                                    }
                                }
                            } else {
                                // Regular weights first search up to the medium weight, then above it
                                var below: O0.O_2? = null
                                var above: O0.O_2? = null
                                for (i in 0 until fonts.size) {
                                    val candidateWeight = (fonts[i] as O0.a0_2).b
                                    if (candidateWeight.b <= medium.b) {
                                        if (candidateWeight.b < target) {
                                            if (below == null || candidateWeight.b > below.b) {
                                                below = candidateWeight
                                            }
                                        } else {
                                            if (candidateWeight.b <= target) {
                                                below = candidateWeight
                                                above = below
                                                break
                                            }
                                            if (above == null || candidateWeight.b < above.b) {
                                                above = candidateWeight
                                            }
                                        }
                                    }
                                }
                                if (above != null) {
                                    below = above
                                }
                                matched = ArrayList(fonts.size)
                                for (i in 0 until fonts.size) {
                                    val font = fonts[i]
                                    if ((font as O0.a0_2).b == below) {
                                        matched.add(font)
                                    }
                                }
                                // Only when no font at or below medium was chosen does this second
                                // scan look at fonts at or above medium, again preferring the
                                // closest at or above the target and else the closest below.
                                if (matched.isEmpty()) {
                                    val minimum: O0.O_2? = O0.O_2.B0
                                    var lower: O0.O_2? = null
                                    var higher: O0.O_2? = null
                                    for (i in 0 until fonts.size) {
                                        val candidateWeight = (fonts[i] as O0.a0_2).b
                                        if (minimum == null || candidateWeight.b >= minimum.b) {
                                            if (candidateWeight.b < target) {
                                                if (lower == null || candidateWeight.b > lower.b) {
                                                    lower = candidateWeight
                                                }
                                            } else {
                                                if (candidateWeight.b <= target) {
                                                    lower = candidateWeight
                                                    higher = lower
                                                    break
                                                }
                                                if (higher == null || candidateWeight.b < higher.b) {
                                                    higher = candidateWeight
                                                }
                                            }
                                        }
                                    }
                                    if (higher != null) {
                                        lower = higher
                                    }
                                    matched = ArrayList(fonts.size)
                                    for (i in 0 until fonts.size) {
                                        val font = fonts[i]
                                        if ((font as O0.a0_2).b == lower) {
                                            matched.add(font)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    val cache = adapter.a
                    var pending: MutableList<O0.s_2>? = null
                    var index = 0
                    // Use the first font that is available now; async fonts not yet cached are loaded later
                    while (true) {
                        val pair: Pair<MutableList<O0.s_2>?, Any?>
                        if (index < matched.size) {
                            val font = matched[index] as O0.s_2
                            val strategy = font.a()
                            // Three strategies: 0 loads blocking and turns any failure or null
                            // into an exception, D_2.b loads but skips the font on failure or
                            // null, and D_2.c only uses an existing cache entry and otherwise
                            // queues the font in pending. Any other strategy throws.
                            if (!O0.D_2.a(strategy, 0)) {
                                if (O0.D_2.a(strategy, O0.D_2.b)) {
                                    val typeface: Any?
                                    val cached = synchronized(cache.c) {
                                        val key = O0.m_2.a_2(font, loader.cacheKey)
                                        var entry = cache.a.a(key) as O0.l_2?
                                        if (entry == null) {
                                            entry = cache.b.a(key) as O0.l_2?
                                        }
                                        entry
                                    }
                                    if (cached != null) {
                                        typeface = cached.a
                                    } else {
                                        typeface = runCatching { loader.b(font) }.getOrNull()
                                        O0.m_2.a(cache, font, loader, typeface)
                                    }
                                    // A null typeface, from a failed load or a cached null, moves
                                    // on to the next font instead of failing.
                                    if (typeface == null) {
                                        index++
                                        continue
                                    }
                                    val loaded = O0.J_2.a(request.d, typeface, font, request.b, request.c)
                                    pair = Pair(pending, loaded)
                                } else {
                                    if (!O0.D_2.a(strategy, O0.D_2.c)) {
                                        throw IllegalStateException("Unknown font type $font")
                                    }
                                    val key = O0.m_2.a_2(font, loader.cacheKey)
                                    val entry = synchronized(cache.c) {
                                        var found = cache.a.a(key) as O0.l_2?
                                        if (found == null) {
                                            found = cache.b.a(key) as O0.l_2?
                                        }
                                        found
                                    }
                                    // A cache miss never loads here: the font joins pending and
                                    // the scan goes on, so pending gathers every such font met
                                    // before the first usable one.
                                    if (entry == null) {
                                        if (pending == null) {
                                            pending = mutableListOf(font)
                                        } else {
                                            pending.add(font)
                                        }
                                        index++
                                        continue
                                    }
                                    val typeface = entry.a
                                    if (typeface == null) {
                                        index++
                                        continue
                                    }
                                    val loaded = O0.J_2.a(request.d, typeface, font, request.b, request.c)
                                    pair = Pair(pending, loaded)
                                }
                            } else {
                                val typeface: Any?
                                val cached = synchronized(cache.c) {
                                    val key = O0.m_2.a_2(font, loader.cacheKey)
                                    var entry = cache.a.a(key) as O0.l_2?
                                    if (entry == null) {
                                        entry = cache.b.a(key) as O0.l_2?
                                    }
                                    entry
                                }
                                if (cached != null) {
                                    typeface = cached.a
                                } else {
                                    typeface = try {
                                        loader.b(font)
                                    } catch (e: Exception) {
                                        throw IllegalStateException("Unable to load font $font", e)
                                    }
                                    O0.m_2.a(cache, font, loader, typeface)
                                }
                                if (typeface == null) {
                                    throw IllegalStateException("Unable to load font $font")
                                }
                                val loaded = O0.J_2.a(request.d, typeface, font, request.b, request.c)
                                pair = Pair(pending, loaded)
                            }
                        } else {
                            // Reached when every matched font was skipped or the match list was
                            // empty: resolver.f produces the value, still paired with any pending
                            // fonts.
                            val loaded = fallback.invoke(request)
                            pair = Pair(pending, loaded)
                        }
                        val asyncFonts = pair.first
                        val value = pair.second
                        // Example: matches [A with strategy D_2.c and no cache entry, B with D_2.b
                        // that loads] give pending [A] and B's typeface, so an async state is
                        // started and returned; with B first, B's typeface is returned directly.
                        if (asyncFonts == null) {
                            result = O0.j0_2(value)
                            break
                        }
                        // adapter.a is the same cache read above, so the async work uses the same
                        // entries.
                        val asyncState = O0.k_2(asyncFonts, value, request, adapter.a, onAsyncCompletion, loader)
                        u0.f_2.E(adapter.b, null, Il.F_2.UNDISPATCHED, O0.B_2(asyncState, null), 1)
                        result = O0.i0_2(asyncState)
                        break
                    }
                }
                // Only a family other than O0.z_2 reaches here, since that path either sets result
                // or throws. A null family or an O0.o_2 uses provider.a with style and weight, an
                // O0.P_2 uses provider.b, and any other family ends in an exception.
                if (result == null) {
                    // Fall back to the platform typeface
                    val platformResolver = (holder as O0.v_2).e
                    val typefaceRequest = delegate as O0.g0_2
                    val requestFamily = typefaceRequest.a
                    val isDefault = if (requestFamily != null) requestFamily is O0.o_2 else true
                    val provider = platformResolver.a
                    val requestStyle = typefaceRequest.c
                    val requestWeight = typefaceRequest.b
                    val platformResult: O0.j0_2? = if (isDefault) {
                        O0.j0_2(provider.a(requestStyle, requestWeight))
                    } else if (requestFamily is O0.P_2) {
                        O0.j0_2(provider.b(requestFamily, requestWeight, requestStyle))
                    } else if (requestFamily is O0.Q_2) {
                        throw NullPointerException("null cannot be cast to non-null type androidx.compose.ui.text.platform.AndroidTypeface")
                    } else {
                        null
                    }
                    if (platformResult == null) {
                        throw IllegalStateException("Could not load font")
                    }
                    result = platformResult
                }
                result
            }

            28 -> onResult(p1)

            else -> {
                // Every link not listed above lands here, with p1 as the selected page index.
                val position = (p1 as Number).toInt()
                val adapter = holder as TimelineAdapter
                // itemAt runs only when onPageSelected is non-null, because a safe call skips
                // evaluating its arguments.
                adapter.onPageSelected?.invoke(position, adapter.itemAt(position))
                val lastPosition = delegate as Ref.IntRef
                // RIGHT only when the new position is larger than the last one, so an equal
                // position counts as LEFT: last 2 and new 3 tracks RIGHT, last 3 and new 3 tracks
                // LEFT.
                val direction = if (lastPosition.element < position) ScrollDirection.RIGHT else ScrollDirection.LEFT
                for (listener in TrackRegistry.listeners) {
                    listener.track("action.find_my_bike.timeline.scroll", Pair("direction", direction.value))
                }
                // Stored after tracking, so the comparison above uses the previous selection; any
                // other code holding the same IntRef sees the new value.
                lastPosition.element = position
                Unit
            }
        }
    }
}
