/*
 * Routes a four-argument callback to one of fourteen branches chosen by mode, with target holding
 * whatever object the chosen branch acts on. Most branches read the arguments as a view, a second
 * object, a list item and its position, then act on the item: opening contact details, dialing a
 * crash contact, forwarding menu, picker, link or value clicks, reporting a locale or selector
 * choice, opening help destinations or a service request. Mode 0 forwards a composable call, mode
 * 9 resolves a Typeface and mode 12 builds an SQLiteCursor. Every branch casts its arguments, so
 * arguments of the wrong type throw ClassCastException.
 */
package app.screens

import O0.j0_2
import O0.k0_2
import U.m_2
import U.n_2
import analytics.Analytics
import analytics.AnalyticsTracker
import analytics.Source
import android.content.Intent
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface
import android.net.Uri
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import bike.cowboy.app.features.care.ibd.AlmeTiaActivity
import bike.cowboy.app.features.care.service.service_requests.ServiceRequestActivity
import bike.cowboy.app.features.care.services.ServiceListActivity
import bike.cowboy.app.features.safety.FendeTroActivity
import bike.cowboy.app.features.safety.language.ContactDetailsFragment
import contactlist.ContactItem
import contacts.ContactsFragment
import contacts.SafetySetupHost
import core.AppContext
import crash.CrashContactItem
import crash.CrashContactsAdapter
import flags.Flags
import help.HelpFragment
import help.HelpItem
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace
import items.BaseItem
import java.util.ArrayList
import kotlin.jvm.internal.Lambda
import links.LinksAdapter
import locales.LocaleItem
import locales.LocalePickerFragment
import menu.MenuAdapter
import menuitems.MenuEntryItem
import picker.PickerAdapter
import picker.PickerItem
import app.care.servicerequest.ServiceRequestItem
import requests.ServiceRequestsFragment
import rows.LinkRow
import rows.ValueRow
import selector.SelectorAdapter
import selector.SelectorItem
import ui.ViewBindings
import values.ValuePickerFragment

// 按 mode 分发的四参数回调：列表项点击、字体解析与 SQLite 游标创建等
class ItemClickHandler(
    val target: Any?,
    val mode: Int,
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (mode) {
            0 -> {
                val scope = p1 as androidx.compose.foundation.lazy.a_2
                (p2 as Number).toInt()
                // The position argument must be a Number even though its value is discarded; the
                // same holds for the position in most later branches.
                val composer = p3 as m_2
                var i = (p4 as Number).toInt()
                // When the bits selected by mask 14 are all zero, 4 is ORed in if the composer's g
                // check on scope is true, otherwise 2; for example i = 0 becomes 4 or 2, while i =
                // 6 stays 6.
                if (i and 14 == 0) {
                    i = i or (if ((composer as n_2).g(scope)) 4 else 2)
                }
                // When i masked with 651 equals 130 and B() returns true, the composer's O() runs
                // and target is skipped; otherwise target gets scope, composer and only the
                // mask-14 bits of i.
                if (i and 651 == 130 && (composer as n_2).B()) {
                    composer.O()
                } else {
                    @Suppress("UNCHECKED_CAST")
                    (target as Function3<Any?, Any?, Any?, Any?>).invoke(scope, composer, i and 14)
                }
                return Unit
            }

            1 -> {
                p1 as View?
                p2 as qj.f_2
                val it = p3 as ContactItem
                (p4 as Number).toInt()
                val user = it.model.contact
                val t0 = target as ContactsFragment
                val activity = t0.requireActivity()
                // The activity is used only when it implements SafetySetupHost; any other activity
                // makes the click do nothing, yet the branch still returns true.
                var fendeTroHost: SafetySetupHost? = null
                if (activity is SafetySetupHost) {
                    fendeTroHost = activity
                }
                if (fendeTroHost != null) {
                    // Every SafetySetupHost is cast to FendeTroActivity, so any other host
                    // class throws ClassCastException here.
                    val fragmentContainer = fendeTroHost as FendeTroActivity
                    val fragment = ContactDetailsFragment()
                    // The new details fragment is given the clicked contact with Source.SETTINGS
                    // before it is passed, with the activity's container view id, to the support
                    // fragment manager.
                    j0.n_2.H(
                        fragment, ContactDetailsFragment.Args(
                            user,
                            Source.SETTINGS
                        )
                    )
                    val fragmentManager: FragmentManager = fragmentContainer.getSupportFragmentManager()
                    io.sentry.util.i_2.F(
                        fragmentManager,
                        fragmentContainer.binding.container.id,
                        fragment,
                        false,
                        false,
                        false,
                        null,
                        60)
                }
                return true
            }
            2 -> {
                p1 as View?
                p2 as qj.f_2
                val it = p3 as CrashContactItem
                (p4 as Number).toInt()
                val contact = it.model
                var userId = contact.contact.id
                // Every registered tracker receives the call_contact event with the contact id
                // before the dialer is started, so the event is recorded even if startActivity
                // throws.
                for (tracker in (Analytics.trackers as ArrayList<*>)) {
                    (tracker as AnalyticsTracker).track(
                        "action.bike_crash.call_contact", Pair("contact_id", userId))
                }
                target as CrashContactsAdapter
                val phone = contact.phoneNumber
                // ACTION_DIAL only opens the dialer prefilled with the number; 268435456 is
                // FLAG_ACTIVITY_NEW_TASK, which lets the adapter's context start it even when that
                // context is not an Activity.
                val intent = Intent("android.intent.action.DIAL")
                intent.setFlags(268435456)
                intent.setData(Uri.parse("tel:".plus(phone)))
                target.context.startActivity(intent)
                return true
            }
            3 -> {
                p1 as View?
                p2 as qj.f_2
                // Passes the item's model to the adapter's onItemClicked and returns true whatever
                // the listener does.
                val it = p3 as MenuEntryItem
                (p4 as Number).toInt()
                (target as MenuAdapter)
                    .onItemClicked.invoke(it.model)
                return true
            }
            4 -> {
                p1 as View?
                p2 as qj.f_2
                val it = p3 as wj.b_2
                (p4 as Number).toInt()
                // Only PickerItem instances reach onItemClicked; any other item makes this branch
                // return false.
                if (it is PickerItem) {
                    (target as PickerAdapter)
                        .onItemClicked.invoke(it.model)
                    return true
                }
                return false
            }
            5 -> {
                p1 as View?
                p2 as qj.f_2
                val it = p3 as LocaleItem
                val position = (p4 as Number).toInt()
                val t0 = target as LocalePickerFragment
                // h is called on the selection before zj.a_2.m receives the selection and the
                // clicked position.
                t0.selection.h()
                zj.a_2.m(t0.selection, position)
                // The chosen locale goes to the parent fragment manager in a bundle under
                // EXTRA_LOCALE, keyed by this fragment's requestKey, and only afterwards is O
                // called on that manager.
                t0.getParentFragmentManager().a0(
                    bundleOf(Pair("EXTRA_LOCALE", it.model.locale)), t0.requestKey)
                t0.getParentFragmentManager().O()
                return true
            }
            6 -> {
                p1 as View?
                p2 as qj.f_2
                val it = p3 as BaseItem
                (p4 as Number).toInt()
                when (it) {
                    is LinkRow -> {
                        with(target as LinksAdapter) {
                            with(it.model) {
                                // Only a LinkRow whose model has a non-null value and whose flag
                                // is not set in Flags calls onLinkClicked; this branch returns
                                // false in every case, including after a link click.
                                if (value != null && !Flags.isSet(flag)) {
                                    onLinkClicked.invoke(value)
                                }
                            }
                        }
                    }
                }
                return false
            }
            7 -> {
                p1 as View?
                p2 as qj.f_2
                p3 as SelectorItem
                val position = (p4 as Number).toInt()
                val t0 = target as SelectorAdapter
                // onSelected is optional, so a null listener skips the callback while list.k0
                // still gets the position; for example tapping row 3 calls onSelected(3,
                // itemAt(3)) and then list.k0(3).
                t0.onSelected?.invoke(position, t0.itemAt(position))
                t0.list.k0(position)
                return true
            }
            8 -> {
                p1 as View?
                p2 as qj.f_2
                val it = p3 as HelpItem
                (p4 as Number).toInt()
                val fragment = target as HelpFragment
                // faq logs a screen view then opens the Intercom help center, centers starts
                // AlmeTiaActivity, cms starts ServiceListActivity with null Args under the extra
                // args, and parts opens partsUrl with ACTION_VIEW in a new task; any other key
                // does nothing, yet the branch still returns true.
                when (it.model.key) {
                    "faq" -> {
                        Analytics.logScreen(null, "screenview.help.help_center")
                        Intercom.client().present(IntercomSpace.HelpCenter)
                    }
                    "centers" -> {
                        val context = ViewBindings.context(fragment.binding)
                        context.startActivity(Intent(AppContext.get(), AlmeTiaActivity::class.java))
                    }
                    "cms" -> {
                        val arg = ServiceListActivity.Args(null)
                        val intent = Intent(AppContext.get(), ServiceListActivity::class.java)
                        intent.putExtra("args", arg)
                        fragment.startActivity(intent)
                    }
                    "parts" -> {
                        val context = ViewBindings.context(fragment.binding)
                        val intent = Intent("android.intent.action.VIEW", Uri.parse(fragment.partsUrl))
                        intent.addFlags(268435456)
                        context.startActivity(intent)
                    }
                }
                return true
            }
            9 -> {
                p1 as O0.t_2?
                p2 as O0.O_2?
                val i1 = (p3 as O0.G_2).a
                // The a fields of the two wrapper arguments are passed with the two nullable
                // objects to the b method of target.e, which yields a k0_2 result.
                val i2 = (p4 as O0.I_2).a
                target as R0.d_2
                val result: k0_2 =
                    (target.e as O0.v_2).b(p1, p2, i1, i2)
                val typeface: Typeface
                // A j0_2 result already carries the Typeface in b; any other result is wrapped in
                // a new R0.o_2 built with the previous target.j, stored back into target.j so the
                // next call sees it, and its c field supplies the Typeface.
                when (result) {
                    is j0_2 -> {
                        typeface = result.b as Typeface
                    }
                    else -> {
                        val tracker = R0.o_2(result, target.j)
                        target.j = tracker
                        typeface = tracker.c as Typeface
                    }
                }
                return typeface
            }
            10 -> {
                p1 as View?
                p2 as qj.f_2
                val it = p3 as wj.b_2
                (p4 as Number).toInt()
                // Only ValueRow items reach ValuePickerFragment.select with the row's value; other
                // items return false.
                if (it is ValueRow) {
                    ValuePickerFragment.select(
                        target as ValuePickerFragment,
                        it.model.value
                    )
                    return true
                }
                return false
            }
            11 -> {
                // Unlike the other click branches, p1 is cast to a non-null View, so a null view
                // throws; a ValueRow hands its whole model, not just its value, to the target
                // function.
                p1 as View
                p2 as qj.f_2
                val it = p3 as wj.b_2
                (p4 as Number).toInt()
                if (it is ValueRow) {
                    @Suppress("UNCHECKED_CAST")
                    (target as (Any?) -> Any?).invoke(it.model)
                    return true
                }
                return false
            }
            12 -> {
                // The arguments follow the SQLiteDatabase.CursorFactory newCursor order: database,
                // driver, edit table and query; the database is cast but not used further.
                p1 as SQLiteDatabase?
                val driver = p2 as SQLiteCursorDriver?
                val i1 = p3 as String?
                val i2 = p4 as SQLiteQuery?
                (target as W3.i_2)
                    .c(X3.g_2(i2!!))
                // Before the cursor is built, target's c method receives the query wrapped in
                // X3.g_2; a null query throws NullPointerException at the !! check.
                return SQLiteCursor(
                    driver,
                    i1,
                    i2)
            }
            else -> {
                // Any mode outside 0 to 12 lands here; a ServiceRequestItem opens its request by
                // id with true, and the branch returns false even after opening it.
                p1 as View?
                p2 as qj.f_2
                val it = p3 as wj.b_2
                (p4 as Number).toInt()
                if (it is ServiceRequestItem) {
                    // requireActivity throws when the fragment is not attached, and a host other
                    // than ServiceRequestActivity fails the cast.
                    var activity = (target as ServiceRequestsFragment).requireActivity()
                    (activity as ServiceRequestActivity).openRequest(it.model.id, true)
                }
                return false
            }
        }
    }
}
