/*
 * Runs one of several unrelated no-argument bodies, chosen by switchId, on two captured values.
 * Each branch casts captured1 and captured2 to its own types, so a mismatched pair throws
 * ClassCastException. Most branches act on a fragment or coordinator (analytics events, observers,
 * navigation, clipboard) and return Unit. Branch 27 returns a File, and the last branch returns an
 * array of analytics properties.
 */
package app.lambdas

import androidx.datastore.dataStoreFile


import analytics.BannerActionType
import analytics.BannerCategory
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
import app.state.StateObserver
import bike.cowboy.coreui.State

import app.fenvania.BannerMapper

import bike.cowboy.app.features.community.groups.update.SocialUpdateFragment as UpdateGroupFragment
import bike.cowboy.app.features.community.profile.UserProfileFragment as ProfileFragment
import bike.cowboy.app.features.components_update.ComponentUpdateProgressFragment as ComponentsUpdateResultFragment
import bike.cowboy.app.features.home.HomeFragment
import bike.cowboy.common.extensions.DataStoreSingletonDelegate
import bike.cowboy.coreui.views.BottomSheetView




import bike.cowboy.app.features.components_update.ComponentUpdateActivity.ArgsRelease as ComponentsUpdateInfo

import app.dashboard5.BottomSheetStateObserver
import app.dashboard5.BannerCoordinator as DashboardBannerCoordinator



import app.groups2.GroupRenderer
import app.map.controls.PlacesListController
import bike.cowboy.app.features.map.MapFragment

import livedata.LiveDataObservers as LiveDataObserver





import app.beldeno.SnickersFactory
import app.beldeno.SnickersPresenter as SnackbarQueue


import app.trips4.TripRenderer

import app.trips2.TripsCoordinator

import app.profile.UserProfileRenderer as UserProfile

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
     * The result is Unit for side-effect branches; callers that need a value depend on branch 27
     * or the fallback.
     */
    override fun invoke(): Any? {
        return when (switchId) {
            3 -> {
                val trip = (captured2 as TripRenderer).trip
                (captured1 as TripsCoordinator).openTripDetails(trip)
                Unit
            }

            4 -> {
                (captured1 as DashboardBannerCoordinator).javaClass
                val banner = (captured2 as BannerMapper).model
                // Either lookup may give null, and the event then carries a null category or type.
                val category = BannerCategory.fromValue(banner.category)
                val type = BannerActionType.fromValue(banner.bannerType)

                // Each listener gets its own skip event with the same two properties.
                for (listener in TrackRegistry.listeners) {
                    val categoryName = category?.value
                    val categoryPair = Pair("category", categoryName)
                    val typeName = type?.value
                    listener.trackEvent("event.in_ride_banner.skip", categoryPair, Pair("type", typeName))
                }
                Unit
            }

            5 -> {
                val fragment = captured1 as HomeFragment
                val data: LiveData<State<Unit>> = fragment.findMyBikeViewModelDelegate.value.stateLiveData
                val states = emptyArray<StateObserver>()
                val viewLifecycleOwner: LifecycleOwner = fragment.viewLifecycleOwner
                val view = captured2 as BottomSheetView
                // The observer is tied to the view lifecycle, so it stops when the home view is
                // destroyed.
                LiveDataObserver.observe(data, viewLifecycleOwner, BottomSheetStateObserver(states, view))
                Unit
            }

            // Used by the secondary constructor: it hands the banner's action to the callback.
            16 -> {
                val details = (captured2 as BannerMapper).model.action
                (captured1 as Function1<Any?, Any?>).invoke(details)
                Unit
            }

            17 -> {
                val groupName = (captured1 as GroupRenderer).name

                for (listener in TrackRegistry.listeners) {
                    listener.trackEvent("action.groups.delete", Pair("group_name", groupName))
                }

                val activity: Activity = (captured2 as UpdateGroupFragment).requireActivity()
                // finishAffinity closes this activity and the ones below it in the task that share
                // its affinity.
                activity.finishAffinity()
                Unit
            }

            20 -> {
                ((captured1 as MapFragment).mapMenu as PlacesListController).openSearch(captured2 as String)
                Unit
            }

            25 -> {
                val profile = captured2 as UserProfile
                val fragment = captured1 as ProfileFragment
                val context: Context = fragment.requireActivity()
                // If the service is missing or not a ClipboardManager, nothing is copied, the
                // sheet stays open and no snackbar is shown.
                val systemService = context.getSystemService("clipboard")
                var manager: ClipboardManager? = null
                if (systemService is ClipboardManager) {
                    manager = systemService
                }
                if (manager != null) {
                    manager.setPrimaryClip(
                        ClipData.newPlainText(
                            fragment.getString(2131952611),
                            (profile.userProfile.profileLink)
                        )
                    )
                    // The actions sheet is dismissed only after the link has been copied, and the
                    // confirming snackbar follows.
                    fragment.binding.actionsView.dismiss()
                    val snackbarQueue = fragment.snackbarQueueDelegate.value as SnackbarQueue
                    val activity = fragment.requireActivity()
                    snackbarQueue.show(SnickersFactory.createNeutralWithResource(activity, 2131952374, "tag_snickers_clipboard"))
                }
                Unit
            }

            27 -> {
                // dataStoreFile resolves the name under the app's files directory, in its
                // datastore folder.
                val fileName = (captured2 as DataStoreSingletonDelegate<*>).fileName
                (captured1 as Context).dataStoreFile(fileName)
            }

            // Kind 29: the properties of the installation screen view (component, version and
            // the update state), keyed as on the failed screen.
            else -> {
                // Every switchId not listed above lands here, so it throws unless captured1 is the
                // component update fragment.
                val fragment = captured1 as ComponentsUpdateResultFragment
                val source = (fragment.argsLazy.value as ComponentsUpdateInfo).release.component
                val version = (fragment.argsLazy.value as ComponentsUpdateInfo).release.versionName
                // captured2 may be null, in which case update_state is sent as null.
                val integer = captured2 as Int?
                arrayOf<Pair<String, Any?>>("component" to source, "version" to version, "update_state" to integer)
            }
        }
    }
}
