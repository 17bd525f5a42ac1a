/*
 * Runs one of many unrelated bodies on two stored values, with the body chosen by switchId each
 * time invoke is called. Ids 0 to 28 each have their own branch, and every other id runs the final
 * branch. Each branch casts captured1 and captured2 to the types it needs. A value of the wrong
 * type is caught only when invoke runs, as a ClassCastException, and not when the object is built.
 * Results differ by branch: Unit for bodies run only for their effects, Boolean.TRUE in branch 8,
 * and a built object, descriptor, map or event elsewhere, so a caller must know which id it chose.
 */
package app.lambdas

import Ik.D_2

import Lk.E_2

import Ok.f_2
import Ok.g_2

import Pk.r_2
import Pk.s_2

import S.a1_2
import S.b1_2
import S.m0_2
import S.o_2
import S.z0_2

import U.g0_2

import Ub.A_2
import Ub.u_2

import Zl.b0_2

import ak.L_2
import ak.O_2

import actioncontext.ActionContext
import actiondispatch.ActionDispatcher
import actionhandlers.DefaultActionHandler

import app.model.AnalyticsEventSinkHolder
import app.model.AnalyticsTrackerHolder
import analytics.ComponentsUpdateEvent
import analytics.ComponentsUpdateResultEvent
import app.model.LevelTypeLookup
import app.model.RaceTypeLookup
import app.model.TrackRegistry

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.ImageDecoder
import android.view.ViewGroup
import android.view.ViewParent

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

import app.fenvania.BannerMapper

import bike.cowboy.app.features.community.groups.update.UpdateGroupFragment
import bike.cowboy.app.features.community.leaderboard.setup.LeaderboardSetupFragment
import bike.cowboy.app.features.community.profile.ProfileFragment
import bike.cowboy.app.features.components_update.ComponentsUpdateFragment
import bike.cowboy.app.features.components_update.ComponentsUpdateResultFragment
import bike.cowboy.app.features.home.HomeFragment
import bike.cowboy.app.features.map.MapFragment
import bike.cowboy.common.extensions.DataStoreSingletonDelegate
import bike.cowboy.coreui.views.BottomSheetView

import callbacks.FragmentCallbackLambda

import com.google.android.libraries.navigation.SupportNavigationFragment

import community.CommunityProfile

import componentsupdate.ComponentsUpdateInfo

import app.dashboard5.BottomSheetStateObserver
import dashboard.DashboardBannerCoordinator

import editfield.EditFieldFragments
import editfield.ProfileField

import app.jalbevik.ui.JalbeVikViewModel

import app.groups2.GroupRenderer

import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale

import app.drawing.LiveDataObserver

import location.MapPosition

import app.map.controls.MapActionHandler

import org.koin.core.error.InstanceCreationException

import places.MapCallbackLambda
import app.map.controls.PlacesListController

import sheet.BottomSheetState

import snackbar.SnackbarFactory
import snackbar.SnackbarMessages
import snackbar.SnackbarQueue

import triplist.TripListCoordinator
import triplist.TripListItem

import app.trips4.TripRenderer

import app.trips2.TripsCoordinator

import userprofile.UserProfile

/**
 * Merged lambda: [switchId] selects which body runs on the two captured values.
 */
class DispatchingLambda(
    val switchId: Int,
    val captured1: Any?,
    val captured2: Any?,
) : Function0<Any?> {

    // Always runs branch 16.
    constructor(callback: Function1<*, *>, mapper: BannerMapper) : this(
        16,
        captured1 = callback,
        captured2 = mapper,
    )

    /**
     * Only branches 7 and 15 assign a field of a captured object, and branch 15 is the only one
     * that checks such a field before redoing its work; every other branch repeats its full work
     * on each call.
     */
    override fun invoke(): Any? {
        return when (switchId) {
            0 -> {
                val resolverContext = captured1 as g_2
                val additionalAnnotations = captured2 as Dk.i_2
                // Reads the current value of d from captured1 at call time, casts it to E_2, and
                // passes it with captured2 to q.b; whatever that call returns is the branch's
                // result.
                resolverContext.a.q.b(resolverContext.d.value as E_2, additionalAnnotations)
            }

            1 -> {
                val companion = r_2.K0
                val resolverContext = (captured1 as f_2).a
                val declaration = captured2 as D_2
                // Returns a new r_2 built from the context taken out of captured1 and the
                // declaration held in captured2.
                r_2(resolverContext, declaration)
            }

            2 -> {
                // Always yields null, but the casts of both captured values still run first, so a
                // wrong type still throws here.
                val finder = (captured1 as g_2).a.b
                val packageFqName = (captured2 as s_2).o.C0
                (finder as Hk.c_2).javaClass
                null
            }

            3 -> {
                // The trip comes from the renderer in captured2 and is handed, with the
                // coordinator in captured1, to openTripDetails.
                val trip = (captured2 as TripRenderer).trip
                TripsCoordinator.openTripDetails(captured1 as TripsCoordinator, trip)
                Unit
            }

            4 -> {
                (captured1 as DashboardBannerCoordinator).javaClass
                val categoryLookup = AnalyticsTrackerHolder.lookup
                val banner = (captured2 as BannerMapper).banner
                val categoryValue = banner.category
                categoryLookup.javaClass
                // fromValue may give null, as the ?. reads below allow; in that case the event is
                // still logged, with a null value under "category" or "type".
                val category = RaceTypeLookup.fromValue(categoryValue)
                val typeLookup = AnalyticsEventSinkHolder.lookup
                val typeValue = banner.type
                typeLookup.javaClass
                val type = LevelTypeLookup.fromValue(typeValue)

                // Every registered listener gets the same skip event with the same two pairs; when
                // the registry is empty nothing is logged.
                for (listener in TrackRegistry.listeners) {
                    val categoryName = category?.value
                    val categoryPair = Pair("category", categoryName)
                    val typeName = type?.value
                    listener.logEvent("event.in_ride_banner.skip", categoryPair, Pair("type", typeName))
                }
                Unit
            }

            5 -> {
                val fragment = captured1 as HomeFragment
                (fragment.jalbeVikViewModelDelegate.value as JalbeVikViewModel).javaClass
                val data: LiveData<*> = JalbeVikViewModel.stateLiveData(false)
                val states = emptyArray<BottomSheetState>()
                // viewLifecycleOwner throws IllegalStateException when the fragment has no view,
                // so this branch must run while the fragment's view exists.
                val viewLifecycleOwner: LifecycleOwner = fragment.viewLifecycleOwner
                val view = captured2 as BottomSheetView
                // The observer is given an empty BottomSheetState array and the bottom sheet view
                // from captured2.
                LiveDataObserver.observe(data, viewLifecycleOwner, BottomSheetStateObserver(states, view))
                Unit
            }

            6 -> {
                val state = captured1 as o_2
                val dragScope = state.n
                val targetOffset = (state.d() as m0_2).c(captured2)
                // When c returns NaN, both field writes and h(null) are skipped, but
                // state.g(captured2) below still runs in every case.
                if (!java.lang.Float.isNaN(targetOffset)) {
                    dragScope.javaClass
                    val flags = o_2.o
                    val target = dragScope.a
                    target.j.f(targetOffset)
                    // The second field is set to 0 in the same step as the offset write, so both
                    // change together.
                    target.k.f(0.0f)
                    state.h(null)
                }
                state.g(captured2)
                Unit
            }

            7 -> {
                (captured1 as a1_2).d = captured2 as V0.c_2
                Unit
            }

            8 -> {
                val sheetState = captured1 as a1_2
                // The block is built and handed to u0.f_2.E only when c.d returns true for
                // PartiallyExpanded.
                if (sheetState.c.d.invoke(b1_2.PartiallyExpanded) as Boolean) {
                    val block = z0_2(sheetState, null)
                    u0.f_2.E(captured2 as Il.E_2, null, null, block, 3)
                }
                // TRUE is returned whether or not the block was handed on.
                java.lang.Boolean.TRUE
            }

            9 -> {
                val context = captured1 as Context
                // Returns the result of bh.b_2.r for the context and the b field of captured2;
                // branch 27 makes the same call with a file name.
                bh.b_2.r(context, (captured2 as T1.b_2).b)
            }

            10 -> {
                val change = captured2 as g0_2
                val reference = change.a
                val slots = change.g
                val value = change.b
                // Passes the change's a, g and b fields to U.n_2.b on the captured1 instance.
                U.n_2.b(captured1 as U.n_2, reference, slots, value)
                Unit
            }

            11 -> {
                val set = captured1 as W.c_2
                val values = set.z0
                // b is used as the number of filled slots in z0, so only indices 0 until b are
                // visited; when b is 0, y is never called.
                val size = set.b

                for (index in 0..<size) {
                    // Each visited slot is cast to non-null Any, so a null inside the counted
                    // range makes the cast throw.
                    val value = values[index] as Any
                    (captured2 as U.t_2).y(value)
                }
                Unit
            }

            12 -> {
                val decoderRef = kotlin.jvm.internal.F_2<ImageDecoder?>()
                val decoder = captured1 as Ub.s_2
                var source = decoder.a
                // Only when c is set is the source peeked. If either x0 check at offset 0 matches,
                // the source is replaced by an A_2 built over a wrapped o_2 stream and a directory
                // from Fb.a_2, and all later steps read that replacement.
                if (decoder.c) {
                    val peeked = source.o()
                    if (peeked.x0(0L, Ub.p_2.b) || peeked.x0(0L, Ub.p_2.a)) {
                        val companion = Ub.o_2.A0
                        val original = source.o()
                        val buffered = com.bumptech.glide.d_2.o(Ub.o_2(original))
                        val context = decoder.b.a
                        val cacheDirectory = Fb.a_2(context, 9)
                        source = A_2(buffered, cacheDirectory, null)
                    }
                }
                // The finally block runs whether decodeDrawable returns or throws. It closes
                // whatever decoderRef.b then holds, and then closes the source, which is the
                // replacement if one was made.
                try {
                    val imageSource = Ub.s_2.a(decoder, source)
                    val sampled = captured2 as kotlin.jvm.internal.B_2
                    // The header listener is built from decoderRef, the decoder and captured2; the
                    // Drawable that decodeDrawable returns is the branch's result.
                    ImageDecoder.decodeDrawable(imageSource, u_2(decoderRef, decoder, sampled))
                } finally {
                    decoderRef.b?.close()
                    source.close()
                }
            }

            13 -> {
                val companion = Zd.a_2.c
                val value = (captured2 as Vd.a_2).a.f()
                val name = captured1 as String
                // Returns a new Zd.a_2 that pairs the name in captured1 with the value read
                // through captured2's a.f().
                Zd.a_2(name, value)
            }

            14 -> {
                val kind = Xl.d_2.a
                val typeParameters = arrayOfNulls<Xl.p_2>(0)
                val serializer = captured2 as Vl.f_2
                val builder = Vl.e_2(serializer, 1)
                // A zero-length array is passed, so no type parameters are given. Branch 23 makes
                // the same call with a different kind and a different builder around captured2.
                bh.b_2.n(captured1 as String, kind, typeParameters, builder)
            }

            15 -> {
                val factory = captured1 as Wm.c_2
                var instance = factory.b
                // If b already holds an instance, the whole creation step is skipped. A failed
                // creation throws before b is assigned, so b stays null and the next call tries
                // again.
                if (instance == null) {
                    val context = captured2 as Wm.a_2
                    if (instance == null) {
                        val definition = factory.a
                        val message: String = "| (+) '" + definition + "'"
                        val logger = context.a
                        logger.a(message)
                        try {
                            val parameters = context.c
                            // When the context carries no parameters, a fresh Zm.a_2 is passed to
                            // the definition instead.
                            val resolvedParameters = parameters ?: Zm.a_2()
                            instance = definition.d.invoke(context.b, resolvedParameters)
                        } catch (e: Exception) {
                            val builder = StringBuilder().append(e).append("\n\t")
                            val elements = ArrayList<StackTraceElement>()
                            for (element in e.stackTrace) {
                                // Frames are copied until the first one whose class name Gl.y_2.r
                                // matches against "sun.reflect", and that frame is not copied.
                                // Every frame after it is dropped too, even ones that would not
                                // match.
                                if (Gl.y_2.r(element.className, "sun.reflect", false)) {
                                    break
                                }
                                elements.add(element)
                            }
                            val stackTrace = builder.append(elements.joinToString("\n\t")).toString()
                            val errorMessage = "* Instance creation error : could not create instance for '" + definition + "': " + stackTrace
                            // The trimmed trace is logged at ERROR level before the exception is
                            // thrown, so the details appear in the log even if a caller catches
                            // the exception.
                            logger.d(Xm.b_2.ERROR, errorMessage)
                            val exceptionMessage = "Could not create instance for '" + definition + "'"
                            // The original exception is kept as the cause of the
                            // InstanceCreationException.
                            throw InstanceCreationException(exceptionMessage, e)
                        }
                    } else if (instance == null) {
                        throw IllegalStateException("Single instance created couldn't return value")
                    }
                    // Storing the new instance lets later calls return early without running the
                    // definition again.
                    factory.b = instance
                }
                Unit
            }

            16 -> {
                val details = (captured2 as BannerMapper).banner.details
                (captured1 as Function1<Any?, Any?>).invoke(details)
                Unit
            }

            17 -> {
                val groupName = (captured1 as GroupRenderer).name

                // The delete event goes to each registered listener before the activity is
                // touched, so it is logged even if requireActivity then throws.
                for (listener in TrackRegistry.listeners) {
                    listener.logEvent("action.groups.delete", Pair("group_name", groupName))
                }

                // requireActivity throws IllegalStateException when the fragment is not attached.
                // finishAffinity closes this activity and the ones below it in the task that share
                // its affinity.
                val activity: Activity = (captured2 as UpdateGroupFragment).requireActivity()
                activity.finishAffinity()
                Unit
            }

            18 -> {
                val trip = (captured2 as TripListItem).content().trip
                // The trip comes from the list item's content in captured2 and is opened through
                // the coordinator in captured1.
                TripListCoordinator.openTrip(captured1 as TripListCoordinator, trip)
                Unit
            }

            19 -> {
                val mapFragment = captured1 as MapFragment
                val fragment: SupportNavigationFragment = mapFragment.navigationFragment()
                val position = captured2 as MapPosition
                // The position is not applied here. It is stored in a MapCallbackLambda with
                // selector 0, which getMapAsync calls once the map is ready.
                val callback = MapCallbackLambda(0, mapFragment, position)
                fragment.getMapAsync(callback)
                Unit
            }

            20 -> {
                ((captured1 as MapFragment).placesListControllerDelegate.value as PlacesListController).open(captured2 as String)
                Unit
            }

            21 -> {
                val activity = (captured1 as Fragment).requireActivity()
                val controller = captured2 as PlacesListController
                val navigator = controller.navigator
                val snackbarQueue = controller.snackbarQueue
                val actionContext = ActionContext(activity, navigator, snackbarQueue)
                // The handlers are given to the dispatcher in this order: MapActionHandler, then
                // DefaultActionHandler.
                val handlers = arrayOf<Function1<*, *>>(MapActionHandler(), DefaultActionHandler())
                // The activity, navigator and snackbar queue are combined into one ActionContext,
                // and the new ActionDispatcher is returned.
                ActionDispatcher(actionContext, handlers)
            }

            22 -> {
                val serializer = captured1 as Zl.y_2
                var descriptor = serializer.b
                // A descriptor already stored in b is returned as is. Otherwise a new x_2 is sized
                // to the value count, for example 3 for three values, and each value's name is
                // added in array order with false as the flag.
                if (descriptor == null) {
                    val values = serializer.a
                    val count = values.size
                    val serialName = captured2 as String
                    val enumDescriptor = Zl.x_2(serialName, count)
                    descriptor = enumDescriptor
                    for (value in values) {
                        enumDescriptor.j(value.name, false)
                    }
                }
                descriptor
            }

            23 -> {
                val kind = Xl.B_2.a
                val typeParameters = arrayOfNulls<Xl.p_2>(0)
                val serializer = captured2 as b0_2
                val builder = W6.c_2(serializer, 7)
                bh.b_2.n(captured1 as String, kind, typeParameters, builder)
            }

            24 -> {
                val fragment = captured1 as LeaderboardSetupFragment
                val parent: ViewParent? = fragment.binding().rootView.parent
                var group: ViewGroup? = null
                if (parent is ViewGroup) {
                    group = parent
                }
                if (group != null) {
                    val id = group.id
                    val editField = ProfileField.DISPLAY_NAME
                    val profile = captured2 as CommunityProfile
                    val displayName = profile.displayName
                    val editFragment =
                        EditFieldFragments.create(editField, displayName ?: profile.fallbackName(), false, 0)
                    TrackRegistry.tagScreen(
                        editFragment,
                        "screenview.community.display_name"
                    )
                    val parentFragmentManager = fragment.parentFragmentManager
                    io.sentry.util.i_2.F(parentFragmentManager, id, editFragment, false, false, false, null, 60)
                    val callback = FragmentCallbackLambda(fragment, 16)
                    com.bumptech.glide.e_2.g(fragment, editField.requestKey, callback)
                }
                Unit
            }

            25 -> {
                val profile = captured2 as UserProfile
                val fragment = captured1 as ProfileFragment
                val context: Context = fragment.requireActivity()
                val systemService = context.getSystemService("clipboard")
                var manager: ClipboardManager? = null
                if (systemService is ClipboardManager) {
                    manager = systemService
                }
                if (manager != null) {
                    manager.setPrimaryClip(
                        ClipData.newPlainText(
                            fragment.getString(2131952611),
                            (profile.identifier)
                        )
                    )
                    fragment.binding().actionsView.dismiss()
                    val snackbarQueue = fragment.snackbarQueueDelegate.value as SnackbarQueue
                    val factory = SnackbarMessages.factory
                    val activity = fragment.requireActivity()
                    snackbarQueue.show(SnackbarFactory.create(factory, activity, 2131952374, "tag_snickers_clipboard", 0L, null, 56))
                }
                Unit
            }

            26 -> {
                val map = LinkedHashMap<Any?, Any?>()
                val format = captured2 as am.b_2
                val lowercaseNames = format.a.m
                val descriptor = captured1 as Xl.p_2
                val useLowercase: Int
                // Lowercasing is on only when the format's m flag is set and the descriptor kind
                // equals Xl.w_2.a. When it is off, aliases are kept as written and element names
                // are not added at all.
                if (lowercaseNames && descriptor.getKind() == Xl.w_2.a) {
                    useLowercase = 1
                } else {
                    useLowercase = 0
                }
                bm.o_2.d(descriptor, format)
                val elementCount = descriptor.e()
                // For an element "UserId" at index 2 with alias "uid", lowercasing on gives
                // "uid"→2 and "userid"→2, and off gives only "uid"→2. Aliases are added before the
                // element's own name.
                for (index in 0..<elementCount) {
                    val annotations = descriptor.g(index) as Iterable<*>
                    val list = ArrayList<am.u_2>()
                    for (annotation in annotations) {
                        if (annotation is am.u_2) {
                            list.add(annotation)
                        }
                    }
                    // Only the u_2 annotation chosen by L_2.i0 supplies alias names, and an
                    // element with none adds no aliases.
                    val namesAnnotation = L_2.i0(list) as am.u_2?
                    if (namesAnnotation != null) {
                        val names = namesAnnotation.names()
                        if (names != null) {
                            for (alias in names) {
                                var name: String = alias
                                if (useLowercase != 0) {
                                    name = name.lowercase(Locale.ROOT)
                                }
                                bm.o_2.a(map, descriptor, name, index)
                            }
                        }
                    }
                    var elementName: String? = null
                    if (useLowercase != 0) {
                        elementName = (descriptor.f(index)
                            .lowercase(Locale.ROOT))
                    }
                    if (elementName != null) {
                        bm.o_2.a(map, descriptor, elementName, index)
                    }
                }
                // With no aliases and lowercasing off, the map stays empty and O_2.b is returned
                // in place of the empty LinkedHashMap.
                if (map.isEmpty()) O_2.b else map
            }

            27 -> {
                val fileName = (captured2 as DataStoreSingletonDelegate).fileName
                // Same call as branch 9, but the second argument is the delegate's file name.
                bh.b_2.r(captured1 as Context, fileName)
            }

            28 -> {
                val fragment = captured1 as ComponentsUpdateFragment
                val source = (fragment.updateInfoDelegate.value as ComponentsUpdateInfo).source()
                val version = (fragment.updateInfoDelegate.value as ComponentsUpdateInfo).version()
                // captured2 may be null, and the nullable Int goes into the event unchanged.
                val integer = captured2 as Int?
                ComponentsUpdateEvent(source, version, integer)
            }

            else -> {
                // Reached for id 29 and for any other unlisted id, including negatives. captured1
                // must then be a ComponentsUpdateResultFragment, or the cast throws.
                val fragment = captured1 as ComponentsUpdateResultFragment
                val source = (fragment.updateInfoDelegate.value as ComponentsUpdateInfo).source()
                val version = (fragment.updateInfoDelegate.value as ComponentsUpdateInfo).version()
                val integer = captured2 as Int?
                ComponentsUpdateResultEvent(source, version, integer)
            }
        }
    }
}
