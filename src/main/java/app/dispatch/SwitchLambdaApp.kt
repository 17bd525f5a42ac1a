/*
 * Runs click and callback bodies for badges, banners, API error retries, consent migration
 * messages and group screens, with an integer kind fixed at construction choosing the body. The
 * caller puts the objects that body needs into receiver and argument. Casts run only when invoke
 * is called, so a wrong pairing fails at the call, not at construction. Branches that touch views
 * or start activities need the main thread, as Android views do.
 */
package app.dispatch

import app.badges.BadgeItem
import app.permission.PermissionState
import app.core2.AppHolder
import app.crash.ui.ApiErrorHandler
import androidx.fragment.app.Fragment
import app.beldeno.SnickersFactory
import app.groups.GroupDetailsBinder2
import app.groups2.GroupInvite
import app.groups2.GroupRenderer
import bike.cowboy.app.features.home.HomeFragment
import app.model.TrackRegistry
import app.beldeno.BannerData
import ui.view.getRootContext
import bike.cowboy.api.ApiException
import bike.cowboy.app.features.community.groups.update.GroupUpdateActivity
import bike.cowboy.coreui.views.banner.BannerContainer
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View

/**
 * One Function0 that runs the branch chosen by kind, casting receiver and argument to the types
 * that branch expects. A mismatched pair throws ClassCastException, and a kind with no branch
 * throws IllegalArgumentException.
 */
class SwitchLambda(val kind: Int, val receiver: Any?, val argument: Any?) :
    kotlin.jvm.internal.Lambda<Any>(0), () -> Any {
    /**
     * Each branch casts without checking, so receiver and argument must match its kind exactly:
     * kind 10, for example, needs an ApiErrorHandler and an ApiException.
     */
    @Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
    override fun invoke(): Any {
        // The result type depends on the branch: most return Unit and 12 returns a message String.
        return when (kind) {
            // The view passed as argument is hidden only when the badge has an icon; otherwise it
            // is left as it is.
            7 -> {
                run {
                    val current = receiver as BadgeItem
                    if (current.hasIcon()) {
                        io.sentry.util.ViewHelpers.hide(argument as View)
                    }
                    Unit
                }
            }

            8 -> {
                run {
                    val current = receiver as BannerData
                    // A banner with no click action that also does not dismiss on click ignores
                    // the tap, and no foreground is set on its card.
                    if (current.onClick != null || current.dismissOnClick) {
                        val container = argument as BannerContainer
                        val card: View = container.binding.cardView
                        val context: Context = container.context
                        // The card's foreground becomes the container's selectable background,
                        // drawn with the container's context, before the click action runs.
                        card.foreground = io.sentry.util.ContextHelpers.drawable(
                            container.selectableBackground.resourceId,
                            context,
                        )
                        // The click action runs before any dismissal, so the container still holds
                        // this banner while the action runs.
                        current.onClick?.invoke()
                        if (current.dismissOnClick) {
                            // bannerData is cleared before onHideListener is called, and true is
                            // passed as its second argument.
                            container.bannerData = null
                            container.onHideListener?.invoke(current, true)
                        }
                    }
                    Unit
                }
            }

            10 -> {
                run {
                    val current = receiver as ApiErrorHandler
                    // A handler with no retry action does nothing; otherwise the retry action gets
                    // the failing ApiException.
                    current.retryAction?.invoke(argument as ApiException)
                    Unit
                }
            }

            // Only builds a message; a null state prints as "null", e.g. "Unexpected consent
            // migration from null to ...".
            12 -> {
                run {
                    val from = receiver as PermissionState?
                    val to = argument as PermissionState?
                    "Unexpected consent migration from $from to $to"
                }
            }

            23 -> {
                run {
                    val details = argument as GroupInvite
                    val fragment = receiver as HomeFragment
                    val context: Context = fragment.requireActivity()
                    // The soft cast means that when no ClipboardManager is returned, nothing is
                    // copied and no snackbar is shown.
                    val clipboard = context.getSystemService("clipboard") as? ClipboardManager
                    if (clipboard != null) {
                        // The clip carries the group's invite code, labelled with a string
                        // resource.
                        clipboard.setPrimaryClip(
                            ClipData.newPlainText(
                                fragment.getString(2131952584),
                                details.inviteCode,
                            ),
                        )
                        // From API 33 Android shows its own confirmation when an app copies to the
                        // clipboard, so the in-app snackbar is shown only up to API 32.
                        if (Build.VERSION.SDK_INT <= 32) {
                            fragment.snickersPresenter
                                .show(
                                    SnickersFactory.createNeutralWithResource(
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
                    val group = receiver as GroupRenderer
                    val groupName = group.name
                    val isCountry = group.isMuted
                    // Every registered tracker gets the same leave event with the group name, the
                    // leave context and the is_country flag.
                    for (tracker in TrackRegistry.listeners) {
                        tracker.track(
                            "action.groups.leave",
                            Pair("group_name", groupName),
                            Pair("contextLeave", "group_actions"),
                            Pair("is_country", isCountry),
                        )
                    }
                    // Leaving ends the screen the group was shown in.
                    (argument as Fragment).requireActivity().finish()
                    Unit
                }
            }

            26 -> {
                run {
                    // The group comes from the renderer passed as argument. The context that
                    // starts the screen comes from the binder's binding.
                    val group = (argument as GroupRenderer).group
                    val context = getRootContext((receiver as GroupDetailsBinder2).binding)
                    val args = GroupUpdateActivity.Args(group)
                    // The intent is built with the application context but started from the
                    // binding's context.
                    val intent = Intent(AppHolder.context, GroupUpdateActivity::class.java)
                    // The group travels to the update screen under the "args" key.
                    intent.putExtra("args", args)
                    context.startActivity(intent)
                    Unit
                }
            }

            27 -> {
                run {
                    val current = receiver as GroupRenderer
                    val groupName = current.name
                    // The share event is tracked before the action runs, so it is recorded even if
                    // the action throws.
                    for (tracker in TrackRegistry.listeners) {
                        tracker.track(
                            "action.groups.share",
                            Pair("group_name", groupName),
                            Pair("contextShare", "group_actions"),
                        )
                    }
                    (argument as () -> Any).invoke()
                    Unit
                }
            }

            // Same as kind 27: tracks a share in the group actions context, then runs the action
            // passed as argument.
            28 -> {
                run {
                    val current = receiver as GroupRenderer
                    val groupName = current.name
                    for (tracker in TrackRegistry.listeners) {
                        tracker.track(
                            "action.groups.share",
                            Pair("group_name", groupName),
                            Pair("contextShare", "group_actions"),
                        )
                    }
                    (argument as () -> Any).invoke()
                    Unit
                }
            }

            else -> throw IllegalArgumentException("No branch for kind $kind")
        }
    }
}
