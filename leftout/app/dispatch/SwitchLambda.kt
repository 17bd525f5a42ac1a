/*
 * Runs one of many small zero-argument actions that share a single class, chosen by an integer
 * kind and fed an untyped receiver and argument. invoke switches on kind, casts receiver and
 * argument to the types that branch expects, and returns that branch's value, which may be Unit, a
 * Boolean, a String or another object. The branches cover Compose node walking, accessibility
 * bounds updates, text magnifier placement, view-holder cleanup, banner clicks, analytics tracking
 * for group actions, clipboard copying and the building of descriptor objects. No state is kept
 * between calls apart from the three constructor values.
 */
package app.dispatch

import app.badges.BadgeItem
import app.permission.PermissionState
import app.core2.AppHolder
import app.crash.ui.ApiErrorHandler
import app.groups.actions.ActionsBinder
import app.groups.actions.NavigationHandler
import app.groups.actions.ShareHandler
import app.groups.detail.BaseCreateUpdateActivity
import app.groups.model.Details
import app.groups.model.GroupInfo
import app.model.TrackRegistry
import app.beldeno.BannerData
import app.storage.Holder
import app.ui.binding.DetailBinding
import app.util.ContextUtils
import bike.cowboy.api.ApiException
import bike.cowboy.app.features.community.groups.update.GroupUpdateActivity
import bike.cowboy.coreui.views.banner.BannerContainer
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewGroup
import java.io.File
import java.util.Locale
import kotlin.NoWhenBranchMatchedException

/**
 * The constructor values fix the behaviour for good: kind picks the branch, and receiver and
 * argument are cast inside that branch, so pairing a kind with objects of other types throws
 * ClassCastException when invoke runs rather than when the object is built. Kinds 0 to 28 each
 * have their own branch, and any other value falls into the else branch.
 */
class SwitchLambda(val kind: Int, val receiver: Any?, val argument: Any?) :
    kotlin.jvm.internal.Lambda<Any?>(0), kotlin.jvm.functions.Function0<Any?> {
    @Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                run {
                    // Kind 0 walks the modifier chain of a Compose LayoutNode and collects into
                    // the ObjectRef passed as argument. If the chain's aggregate flags at e.B0_3
                    // lack bit 8, no node has it and the whole walk is skipped.
                    val chain = (receiver as androidx.compose.ui.node.LayoutNode).U0
                    if ((chain.e.B0_3 and 8) != 0) {
                        // The outer loop follows C0_3 links from chain.d, and only nodes whose own
                        // A0_3 flags carry bit 8 start an inner traversal.
                        var node: g0.l_2? = chain.d
                        while (node != null) {
                            if ((node.A0_3 and 8) != 0) {
                                var current: g0.l_2? = node
                                // The stack is created only once a second matching child turns up,
                                // so chains with at most one match per level never allocate it.
                                var stack: W.e_2<g0.l_2>? = null
                                while (current != null) {
                                    if (current is B0.k0_2) {
                                        // The argument's element is shared across the whole walk.
                                        // When H() is true a fresh H0.n_2 replaces it with A0 set,
                                        // so this node and any visited later write into the new
                                        // object. When q0() is true, z0 is set on whichever object
                                        // is current.
                                        val mergeDescendants = current.H()
                                        val config = argument as kotlin.jvm.internal.Ref.ObjectRef<H0.n_2>
                                        if (mergeDescendants) {
                                            val fresh = H0.n_2()
                                            config.element = fresh
                                            fresh.A0 = true
                                        }
                                        if (current.q0()) {
                                            config.element.z0 = true
                                        }
                                        current.W(config.element)
                                    } else if ((current.A0_3 and 8) != 0 && current is B0.m_2) {
                                        // Children are linked through D0 starting at M0. For
                                        // children A (match), B (no match) and C (match), A
                                        // becomes current on the first match. When C makes the
                                        // count 2, the stack is created, A is pushed, current is
                                        // cleared and C is pushed, so both are popped later.
                                        var child: g0.l_2? = current.M0
                                        var matches = 0
                                        while (child != null) {
                                            if ((child.A0_3 and 8) != 0) {
                                                if (++matches == 1) {
                                                    current = child
                                                } else {
                                                    if (stack == null) {
                                                        stack = W.e_2(arrayOfNulls<g0.l_2>(16), 0)
                                                    }
                                                    if (current != null) {
                                                        stack.b(current)
                                                        current = null
                                                    }
                                                    stack.b(child)
                                                }
                                            }
                                            child = child.D0
                                        }
                                        // a single matching child is visited directly instead of being stacked
                                        if (matches == 1) {
                                            continue
                                        }
                                    }
                                    // f4.a_2.k pops the next node from the stack, and the
                                    // traversal ends once that gives null.
                                    current = f4.a_2.k(stack)
                                }
                            }
                            node = node.C0_3
                        }
                    }
                    Unit
                }
            }

            1 -> {
                run {
                    (receiver as androidx.compose.ui.node.t_2).F0(argument as m0.v_2)
                    Unit
                }
            }

            2 -> {
                run {
                    // Kind 2 resolves the containing object by applying factory.b to factory.a,
                    // then builds an Fk.n_2 from it, marked ABSTRACT and INTERFACE. Before it is
                    // returned, w0 is called on it with a Bk.a_2 that points back at it.
                    val factory = receiver as Bk.h_2
                    val module = factory.a
                    val containing = factory.b.invoke(module)
                    Fk.n_2(
                        containing,
                        Bk.h_2.g,
                        Ck.D_2.ABSTRACT,
                        Ck.h_2.INTERFACE,
                        ak.B_2.b(module.m().e()),
                        Ck.b0_2.a,
                        false,
                        argument as sl.o_2,
                    ).apply {
                        w0(
                            Bk.a_2(argument as sl.o_2, this),
                            ak.P_2.b,
                            null,
                        )
                    }
                }
            }

            3 -> {
                run {
                    // Kind 3 builds a Bk.v_2 from builtIns.k(), the argument, and a Bk.k_2
                    // wrapping the same receiver.
                    val builtIns = receiver as Bk.j_2
                    Bk.v_2(
                        builtIns.k(),
                        argument as sl.o_2,
                        Bk.k_2(builtIns),
                    )
                }
            }

            4 -> {
                run {
                    val emptyCache = Mk.j_2.a
                    val descriptor = receiver as Pk.g_2
                    val context = descriptor.J0
                    val components = context.a
                    // Every component of the existing context is copied in constructor order
                    // except the seventh, which is replaced by Mk.j_2.a. Reordering these
                    // arguments would silently swap components of the same type.
                    val newComponents = Ok.b_2(
                        components.a,
                        components.b,
                        components.c,
                        components.d,
                        components.e,
                        components.f,
                        emptyCache,
                        components.h,
                        components.i,
                        components.j,
                        components.k,
                        components.l,
                        components.m,
                        components.n,
                        components.o,
                        components.p,
                        components.q,
                        components.r,
                        components.s,
                        components.t,
                        components.u,
                        components.v,
                        components.w,
                    )
                    // The new context keeps the old context's b and c, and the returned Pk.g_2
                    // reuses the receiver's n_3() and H0 with the argument as its last parameter.
                    val newContext = Ok.g_2(newComponents, context.b, context.c)
                    Pk.g_2(
                        newContext,
                        descriptor.n_3(),
                        descriptor.H0,
                        argument as Ck.g_2,
                    )
                }
            }

            5 -> {
                run {
                    val owner = receiver as C0.p_2
                    // Kind 5 detaches an Android view holder from the Compose owner.
                    // removeViewInLayout takes the view out without asking for a new layout pass.
                    val handler: ViewGroup = owner.`getAndroidViewsHandler$ui_release`()
                    val holder = argument as Y0.b_2
                    handler.removeViewInLayout(holder)
                    val layoutNodeToHolder = owner.`getAndroidViewsHandler$ui_release`().layoutNodeToHolder
                    // Both maps are updated so the holder-to-node and node-to-holder lookups stay
                    // in step after the removal.
                    val layoutNode = owner.`getAndroidViewsHandler$ui_release`().holderToLayoutNode.remove(holder)
                    layoutNodeToHolder.remove(layoutNode)
                    // The holder's accessibility importance is reset to AUTO once it is no longer
                    // hosted.
                    holder.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
                    Unit
                }
            }

            6 -> {
                run {
                    val current = receiver as C0.d1_2
                    // Kind 6 compares the current scroll values with the last ones recorded in A0
                    // and B0. For example, a stored A0 of 10 and a horizontal value of 25 give dx
                    // = 15. When a stored value is still null, as on a first call, that delta
                    // stays 0.
                    val horizontal = current.C0
                    val vertical = current.D0
                    val oldX = current.A0
                    val oldY = current.B0
                    var dx = 0F
                    var dy = 0F
                    if (horizontal != null && oldX != null) {
                        dx = horizontal.a.invoke() - oldX
                    }
                    if (vertical != null && oldY != null) {
                        dy = vertical.a.invoke() - oldY
                    }
                    // The delegate is only updated when something moved. The focused node's screen
                    // bounds are set again, and an IllegalStateException from that call is
                    // swallowed so the invalidate below still runs.
                    if (dx != 0F || dy != 0F) {
                        val delegate = argument as C0.D_2
                        val virtualId = delegate.y(current.b)
                        val focused = delegate.j().get(delegate.I0_3) as C0.e1_2?
                        if (focused != null) {
                            try {
                                delegate.J0?.setBoundsInScreen(delegate.b(focused))
                            } catch (e: IllegalStateException) {
                            }
                        }
                        delegate.z0_3.invalidate()
                        // The moved node's scroll values are stored under its virtual id in L0 and
                        // M0, and u is called with its layout node. This happens only if the
                        // record exists and its chain a.c is non-null.
                        val record = delegate.j().get(virtualId) as C0.e1_2?
                        record
                            ?.a
                            ?.c
                            ?.let { layoutNode ->
                                if (horizontal != null) {
                                    delegate.L0.put(virtualId, horizontal)
                                }
                                if (vertical != null) {
                                    delegate.M0.put(virtualId, vertical)
                                }
                                delegate.u(layoutNode)
                            }
                    }
                    // New values are recorded on every call, moved or not, so the next call
                    // measures the change since this one.
                    horizontal?.let {
                        current.A0 = it.a.invoke()
                    }
                    vertical?.let {
                        current.B0 = it.a.invoke()
                    }
                    Unit
                }
            }

            7 -> {
                run {
                    val current = receiver as BadgeItem
                    // Kind 7 passes the content target view to the helper only when the badge has
                    // an icon.
                    if (current.hasIcon()) {
                        io.sentry.util.a_2.k((argument as DetailBinding).content.target)
                    }
                    Unit
                }
            }

            8 -> {
                run {
                    val current = receiver as BannerData
                    // Kind 8 handles a banner click. A banner with no click handler and no
                    // dismiss-on-click flag is left untouched.
                    if (current.onClick != null || current.dismissOnClick) {
                        val container = argument as BannerContainer
                        val card: View = container.binding.card
                        val context: Context = container.context
                        // The card's foreground is set from the container's selectableBackground
                        // resource before the click handler runs.
                        card.foreground = io.sentry.util.c_2.l(
                            BannerContainer.selectableBackground(container).resourceId,
                            context,
                        )
                        current.onClick?.invoke()
                        if (current.dismissOnClick) {
                            // currentBanner is cleared before onDismiss fires, and true is passed
                            // as its second argument.
                            container.currentBanner = null
                            container.onDismiss?.invoke(current, true)
                        }
                    }
                    Unit
                }
            }

            9 -> {
                run {
                    // Kinds 9 and 11 read the layout info held by the receiver and the range from
                    // the state, then pass all three through E.q0_2 and the layout-specific
                    // function. Each returns that function's result.
                    val layoutInfo = (receiver as U.E_2<*>).value as F.g_2
                    val state = argument as F.P_2
                    val range = state.a.F0.value as sk.h_2
                    F.p_2(state, layoutInfo, E.q0_2(range, layoutInfo))
                }
            }

            10 -> {
                run {
                    val current = receiver as ApiErrorHandler
                    // Kind 10 passes the error on to the handler's retry action.
                    current.retryAction.invoke(argument as ApiException)
                    Unit
                }
            }

            11 -> {
                run {
                    val layoutInfo = (receiver as U.E_2<*>).value as G.p_2
                    val state = argument as G.H_2
                    val range = state.e.f.value as sk.h_2
                    G.q_2(state, layoutInfo, E.q0_2(range, layoutInfo))
                }
            }

            12 -> {
                run {
                    // Kind 12 only builds a message naming both permission states, each of which
                    // may be null. It returns the String.
                    val from = receiver as PermissionState?
                    val to = argument as PermissionState?
                    "Unexpected consent migration from $from to $to"
                }
            }

            13 -> {
                run {
                    // Kind 13 returns the receiver when it is non-null. Otherwise it derives a
                    // value from the argument's layout coordinates, or returns null when G0()
                    // gives none.
                    val bounds = receiver as l0.f_2?
                    if (bounds == null) {
                        val layoutCoordinates = (argument as H.h_2).G0()
                        if (layoutCoordinates != null) {
                            j.a_2.A(com.bumptech.glide.g_2.m0(layoutCoordinates.y()))
                        } else {
                            null
                        }
                    } else {
                        bounds
                    }
                }
            }

            14 -> {
                run {
                    val file = receiver as File
                    val folder = (argument as Holder).folder
                    // Kind 14 formats the mismatch message with Locale.US, so the text does not
                    // vary with the device locale.
                    String.format(
                        Locale.US,
                        "The file provided (%s) doesn't belong to the current folder (%s)",
                        *arrayOf<Any?>(
                            file.path,
                            folder.path,
                        ),
                    )
                }
            }

            15 -> {
                run {
                    (receiver as I3.q_2).e(argument as H3.i_2, false)
                    Unit
                }
            }

            16 -> {
                run {
                    val current = receiver as P0.K_2
                    val state = argument as U.k0_2<P0.K_2>
                    // When both b, compared through J0.D_2.a, and c match the value already held,
                    // invoke returns at once and the state is not reassigned. Otherwise the
                    // receiver replaces it.
                    if (J0.D_2.a(current.b, state.value.b)) {
                        if (current.c == state.value.c) {
                            return Unit
                        }
                    }
                    state.value = current
                    Unit
                }
            }

            17 -> {
                run {
                    val current = receiver as J.c1_2
                    // Kind 17 forwards the argument's e, wrapped in P0.q_2, to the receiver's
                    // callback u and always returns true.
                    current.u.invoke(
                        P0.q_2(
                            (argument as P0.r_2).e,
                        ),
                    )
                    true
                }
            }

            18 -> {
                run {
                    // The magnifier size is a packed Long whose upper 32 bits are used below as
                    // its width. With a width of 30, the allowed distance is 15.
                    val magnifierSize = ((argument as U.k0_2<*>).value as V0.q_2).a
                    val current = receiver as L.Z_2
                    val position = current.g()
                    // result starts as l0.e_2.e and stays so whenever position, text, handle or
                    // layout is missing, or the text is empty.
                    var result = l0.e_2.e
                    if (position != null) {
                        val text = current.d?.a?.a
                        if (text != null && text.b.length != 0) {
                            val handle = current.o.value as J.b0_2?
                            val branch = if (handle == null) -1 else L.c0_2.`$SwitchMap$J$b0_2`[handle.ordinal]
                            if (branch != -1) {
                                // branches 1 and 2 take the upper half of the packed selection, 3 the lower half
                                val rawOffset = if (branch != 1 && branch != 2) {
                                    if (branch != 3) {
                                        throw NoWhenBranchMatchedException()
                                    }
                                    (current.i().b and 0xffffffffL).toInt()
                                } else {
                                    (current.i().b shr 32).toInt()
                                }
                                val layoutProxy = current.d?.d()
                                if (layoutProxy != null) {
                                    val annotated = current.d?.a?.a
                                    if (annotated != null) {
                                        // The raw offset is mapped through current.b and then
                                        // passed to sk.m_2.g with bounds 0 and the text length,
                                        // and the line is looked up from the result.
                                        val offset = sk.m_2.g(current.b.b(rawOffset), 0, annotated.b.length)
                                        val x = l0.e_2.d(layoutProxy.d(position.a))
                                        val layout = layoutProxy.a
                                        val line = layout.g(offset)
                                        val left = layout.i(line)
                                        val right = layout.j(line)
                                        // x is limited to the span between the line's values from
                                        // i and j, whichever order they come in. With x = 120, a
                                        // span of 10 to 100 gives clampedX = 100, a distance of
                                        // 20. That exceeds 15, so result stays l0.e_2.e.
                                        val clampedX = sk.m_2.f(x, Math.min(left, right), Math.max(left, right))
                                        if (Math.abs(x - clampedX) > (magnifierSize shr 32).toInt() / 2) {
                                            result = l0.e_2.e
                                        } else {
                                            val top = layout.l(line)
                                            // The vertical coordinate lies halfway between the
                                            // line's l and e values. For example, l = 40 and e =
                                            // 60 give 50.
                                            result = io.sentry.util.c_2.b(clampedX, (layout.e(line) - top) / 2 + top)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    l0.e_2(result)
                }
            }

            19 -> {
                run {
                    val current = receiver as M.l_2
                    val scope = current.n
                    // Kind 19 asks the receiver's d() for an offset for the argument. A NaN offset
                    // skips the update of the scope's targets and the h(null) call.
                    val offset = (current.d() as M.i1_2).c(argument)
                    if (!java.lang.Float.isNaN(offset)) {
                        val target = scope.a
                        target.j.f(offset)
                        target.k.f(0F)
                        current.h(null)
                    }
                    // g runs with the argument whether or not the offset was usable.
                    current.g(argument)
                    Unit
                }
            }

            20 -> {
                run {
                    val current = receiver as M.w0_2
                    // Kind 20 launches the M.n0_2 work through u0.f_2.E only when the receiver's
                    // check of Closed returns true. The branch returns true either way.
                    if (current.a.d.invoke(M.x0_2.Closed) as Boolean) {
                        u0.f_2.E(
                            argument as Il.E_2,
                            null,
                            null,
                            M.n0_2(current, null),
                            3,
                        )
                    }
                    true
                }
            }

            21 -> {
                run {
                    (receiver as M.K1_2).c = argument as V0.c_2
                    Unit
                }
            }

            22 -> {
                run {
                    val update = argument as M.S0_2
                    val target = receiver as M.s2_2
                    // Kind 22 does nothing when the update already refers to this target.
                    // Otherwise it applies M.v2_2 to update.b and then calls the scope's callback
                    // b, if both the scope and the callback exist.
                    if (target != update.a) {
                        ak.H_2.w(update.b, M.v2_2(target, 1))
                        val scope = update.c
                        if (scope != null) {
                            scope.b?.a(scope, null)
                        }
                    }
                    Unit
                }
            }

            23 -> {
                run {
                    val details = argument as Details
                    val fragment = receiver as BaseCreateUpdateActivity
                    val context: Context = fragment.requireActivity()
                    // A missing clipboard service skips everything in this branch, including the
                    // copied-link feedback.
                    val clipboard = context.getSystemService("clipboard") as? ClipboardManager
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(
                            ClipData.newPlainText(
                                fragment.getString(2131952584),
                                details.link,
                            ),
                        )
                        fragment.binding.groupActions.onLinkCopied()
                        // The app's own banner is shown only up to API 32. From API 33 the
                        // platform displays its own confirmation when content is copied.
                        if (Build.VERSION.SDK_INT <= 32) {
                            fragment.beldenoPresenter.value
                                .show(
                                    BannerData.factory.create(
                                        fragment.requireActivity(),
                                        2131952374,
                                        "tag_snickers_clipboard",
                                    ),
                                )
                        }
                    }
                    Unit
                }
            }

            24 -> {
                run {
                    val group = receiver as GroupInfo
                    val groupName = group.title
                    val isCountry = group.isCountry
                    // Kind 24 sends the leave event to every registered tracker, with the group
                    // name and the country flag, before telling the actions view the group was
                    // left.
                    for (tracker in TrackRegistry.trackers) {
                        tracker.track(
                            "action.groups.leave",
                            Pair("group_name", groupName),
                            Pair("contextLeave", "group_actions"),
                            Pair("is_country", isCountry),
                        )
                    }
                    (argument as BaseCreateUpdateActivity).binding.groupActions.onGroupLeft()
                    Unit
                }
            }

            25 -> {
                run {
                    val current = receiver as Ok.g_2
                    // Kind 25 looks the argument's a value up through the context's component
                    // chain and returns the result of q().
                    current.a
                        .o
                        .m()
                        .i(
                            (argument as Mk.b_2).a,
                        ).q()
                }
            }

            26 -> {
                run {
                    val group = (argument as GroupInfo).group
                    // Kind 26 builds the update screen's Intent from the application context but
                    // starts it from the unwrapped context of the binder.
                    val context = ContextUtils.unwrap((receiver as ActionsBinder).context)
                    val args = GroupUpdateActivity.Args(group)
                    val intent = Intent(AppHolder.appContext(), GroupUpdateActivity::class.java)
                    intent.putExtra("args", args)
                    context.startActivity(intent)
                    Unit
                }
            }

            27 -> {
                run {
                    val current = receiver as GroupInfo
                    val groupName = current.name
                    // Kinds 27 and 28 send the same share event and differ only in which handler
                    // runs afterwards. Kind 27 invokes a NavigationHandler and kind 28 a
                    // ShareHandler.
                    for (tracker in TrackRegistry.trackers) {
                        tracker.track(
                            "action.groups.share",
                            Pair("group_name", groupName),
                            Pair("contextShare", "group_actions"),
                        )
                    }
                    (argument as NavigationHandler).invoke()
                    Unit
                }
            }

            28 -> {
                run {
                    val current = receiver as GroupInfo
                    val groupName = current.name
                    for (tracker in TrackRegistry.trackers) {
                        tracker.track(
                            "action.groups.share",
                            Pair("group_name", groupName),
                            Pair("contextShare", "group_actions"),
                        )
                    }
                    (argument as ShareHandler).invoke()
                    Unit
                }
            }

            else -> {
                run {
                    // Any kind without its own branch passes the argument's annotations, with the
                    // context's d value, to b on the component q, and returns that call's result.
                    val annotations = (argument as Ck.i_2).annotations
                    val context = receiver as Ok.g_2
                    context.a.q.b(
                        context.d.value as Lk.E_2,
                        annotations,
                    )
                }
            }
        }
    }
}
