package app.lambdas

import androidx.datastore.dataStoreFile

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

import livedata.LiveDataObservers as LiveDataObserver

import location.MapPosition

import app.map.controls.MapActionHandler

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
     * switchId picks the branch. Any value outside 0 to 28 runs the last branch. Each branch casts
     * captured1 and captured2 to fixed types, so a mismatched pair throws ClassCastException.
     */
    override fun invoke(): Any? {
        return when (switchId) {
            3 -> {
                val trip = (captured2 as TripRenderer).trip
                TripsCoordinator.openTripDetails(captured1 as TripsCoordinator, trip)
                Unit
            }

            // One skip event is sent to every listener. Category and type are sent as null when
            // their lookup finds no match.
            4 -> {
                (captured1 as DashboardBannerCoordinator).javaClass
                val categoryLookup = AnalyticsTrackerHolder.lookup
                val banner = (captured2 as BannerMapper).banner
                val categoryValue = banner.category
                categoryLookup.javaClass
                val category = RaceTypeLookup.fromValue(categoryValue)
                val typeLookup = AnalyticsEventSinkHolder.lookup
                val typeValue = banner.type
                typeLookup.javaClass
                val type = LevelTypeLookup.fromValue(typeValue)

                for (listener in TrackRegistry.listeners) {
                    val categoryName = category?.value
                    val categoryPair = Pair("category", categoryName)
                    val typeName = type?.value
                    listener.trackEvent("event.in_ride_banner.skip", categoryPair, Pair("type", typeName))
                }
                Unit
            }

            5 -> {
                // An empty state array is passed to the observer, so it receives no fixed states
                // from here.
                val fragment = captured1 as HomeFragment
                (fragment.jalbeVikViewModelDelegate.value as JalbeVikViewModel).javaClass
                val data: LiveData<*> = JalbeVikViewModel.stateLiveData(false)
                val states = emptyArray<BottomSheetState>()
                val viewLifecycleOwner: LifecycleOwner = fragment.viewLifecycleOwner
                val view = captured2 as BottomSheetView
                LiveDataObserver.observe(data, viewLifecycleOwner, BottomSheetStateObserver(states, view))
                Unit
            }

            // Passes the banner details to the captured callback and discards the callback's
            // result.
            16 -> {
                val details = (captured2 as BannerMapper).banner.details
                (captured1 as Function1<Any?, Any?>).invoke(details)
                Unit
            }

            // The delete event is logged before finishAffinity closes this activity and the ones
            // below it in the task with the same affinity.
            17 -> {
                val groupName = (captured1 as GroupRenderer).name

                for (listener in TrackRegistry.listeners) {
                    listener.trackEvent("action.groups.delete", Pair("group_name", groupName))
                }

                val activity: Activity = (captured2 as UpdateGroupFragment).requireActivity()
                activity.finishAffinity()
                Unit
            }

            18 -> {
                val trip = (captured2 as TripListItem).content().trip
                TripListCoordinator.openTrip(captured1 as TripListCoordinator, trip)
                Unit
            }

            // The camera move is deferred to MapCallbackLambda, which runs once the navigation map
            // is ready.
            19 -> {
                val mapFragment = captured1 as MapFragment
                val fragment: SupportNavigationFragment = mapFragment.navigationFragment()
                val position = captured2 as MapPosition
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
                // Handlers are passed in this order, with MapActionHandler ahead of
                // DefaultActionHandler.
                val handlers = arrayOf<Function1<*, *>>(MapActionHandler(), DefaultActionHandler())
                ActionDispatcher(actionContext, handlers)
            }

            24 -> {
                // The edit fragment is added only when the root view's parent is a ViewGroup,
                // whose id becomes the container. With any other parent, nothing happens.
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
                    TrackRegistry.setTrack(
                        editFragment,
                        "screenview.community.display_name"
                    )
                    val parentFragmentManager = fragment.parentFragmentManager
                    io.sentry.util.i_2.F(parentFragmentManager, id, editFragment, false, false, false, null, 60)
                    val callback = FragmentCallbackLambda(fragment, 16)
                    // The result is listened for under editField.requestKey, so the edit fragment
                    // must answer with that same key.
                    com.bumptech.glide.e_2.g(fragment, editField.requestKey, callback)
                }
                Unit
            }

            // Copies the profile identifier only when the clipboard service is a ClipboardManager.
            // The sheet is dismissed and the snackbar shown only after the copy.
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

            27 -> {
                val fileName = (captured2 as DataStoreSingletonDelegate).fileName
                (captured1 as Context).dataStoreFile(fileName)
            }

            28 -> {
                val fragment = captured1 as ComponentsUpdateFragment
                val source = (fragment.updateInfoDelegate.value as ComponentsUpdateInfo).source()
                val version = (fragment.updateInfoDelegate.value as ComponentsUpdateInfo).version()
                // A null captured2 is passed through to the event unchanged.
                val integer = captured2 as Int?
                ComponentsUpdateEvent(source, version, integer)
            }

            else -> {
                val fragment = captured1 as ComponentsUpdateResultFragment
                val source = (fragment.updateInfoDelegate.value as ComponentsUpdateInfo).source()
                val version = (fragment.updateInfoDelegate.value as ComponentsUpdateInfo).version()
                val integer = captured2 as Int?
                ComponentsUpdateResultEvent(source, version, integer)
            }
        }
    }
}
