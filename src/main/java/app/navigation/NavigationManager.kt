/*
 * Holds the single Google Navigation SDK navigator for the app and controls access to it.
 * whenNavigatorReady first checks that the terms are accepted and, on newer Android, that
 * notifications are allowed. If they are, it either hands over the existing navigator or starts
 * one request. Calls that arrive while the dialog is open or a request is running go into
 * pendingCallbacks. NavigatorListenerAdapter later stores the navigator and drains that queue.
 * Stopping navigation clears the route state and tells the wearable. Shutdown also releases the
 * navigator and resets the flags, so the next request starts over.
 */
package app.navigation

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import app.core2.AppHolder
import app.flow.InRideNotification
import app.notifications.NavigationNotificationProvider
import app.routing.RouteSummary
import permissions.BluetoothPermissions
import app.terms.TermsResponseListener
import androidx.core.content.res.ResourcesCompat
import app.lorvitia.NavigationEndpoint
import app.lorvitia.WearMessenger
import bike.cowboy.app.R
import bike.cowboy.app.features.map.navigation.NavigationService
import bike.cowboy.protobuf.NavigationInfo
import com.google.android.libraries.navigation.NavInfo
import com.google.android.libraries.navigation.NavigationApi
import com.google.android.libraries.navigation.Navigator
import com.google.android.libraries.navigation.TermsAndConditionsCheckOption
import com.google.android.libraries.navigation.TermsAndConditionsUIParams
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

object NavigationManager {
    /**
     * Resetting navigator and navigatorRequested makes the next whenNavigatorReady call request a
     * new navigator.
     */
    fun shutdown() {
        stopNavigation()
        AppHolder.context.stopService(Intent(AppHolder.context, NavigationService::class.java))
        navigator?.unregisterServiceForNavUpdates()
        navigator?.cleanup()
        navigator = null
        navigatorRequested = false
        termsDialogShowing = false
    }

    /**
     * This is filled by whenNavigatorReady while the dialog or a request is pending.
     * NavigatorListenerAdapter runs it with the ready navigator and then empties it.
     */
    val pendingCallbacks = mutableListOf<(Navigator) -> Unit>()

    /**
     * Each navigator call is null-safe, so this works before any navigator exists. The service is
     * stopped even when there is none.
     */
    fun stopNavigation() {
        navigator?.stopGuidance()
        navigator?.clearDestinations()
        navigator?.unregisterServiceForNavUpdates()
        AppHolder.context.stopService(Intent(AppHolder.context, NavigationService::class.java))

        navigator?.simulator?.unsetUserLocation()

        // This is the same notification id given to the foreground service manager in init.
        InRideNotification.rideState().cancel(9999)

        // The route summary and the wearable are cleared only after a 100ms delay on the app
        // scope, so the caller does not wait for it.
        AppHolder.scope.launch {
            delay(100)
            navigatorState.value = null
            sendNavigationInfo(null)
        }
    }

    /**
     * Sends the current navigation state to the wearable; a null [navInfo]
     * reports that no navigation is running.
     */
    fun sendNavigationInfo(navInfo: NavInfo?) {
        // Fields that are missing are sent as 0. With no remaining steps the instruction is an
        // empty string, and otherwise it is the first remaining step's full text.
        AppHolder.scope.launch {
            val info = if (navInfo == null) {
                NavigationInfo(false)
            } else {
                val remainingSteps = navInfo.remainingSteps
                NavigationInfo(
                    true,
                    navInfo.currentStep?.maneuver ?: 0,
                    navInfo.distanceToCurrentStepMeters ?: 0,
                    navInfo.timeToCurrentStepSeconds ?: 0,
                    if (remainingSteps.isEmpty()) "" else remainingSteps[0].fullInstructionText!!
                )
            }
            WearMessenger.sendMessage2(NavigationEndpoint.NAVIGATION, info)
        }
    }

    /**
     * Gets the singleton [Navigator] instance and initializes it if necessary.
     * <p>
     * Once the navigator is initialized, initialization will be skipped and the
     * client callback will be called immediately with the current navigator
     * instance. While the terms dialog or the initialization is in progress,
     * further callbacks are queued.
     * <p>
     * Note that this method may present the terms and conditions dialog on first
     * use.
     *
     * @param activity the activity context in which the SDK will initialize.
     * @param k invoked with the navigator once it is ready.
     */
    fun whenNavigatorReady(activity: Activity, k: (Navigator) -> Unit) {
        // Below API 33 the notification permission is not checked. From API 33 on it must be
        // granted as well as the terms.
        val termsAccepted = NavigationApi.areTermsAccepted(AppHolder.context as Application)
        val permissionsGranted = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                BluetoothPermissions.hasPermission(Manifest.permission.POST_NOTIFICATIONS)

        if (!termsAccepted || !permissionsGranted) {
            // Only one dialog flow runs at a time, and callers that arrive during it are queued.
            if (termsDialogShowing) {
                pendingCallbacks.add(k) // Enqueue callback if dialog is in progress
                return
            }
            termsDialogShowing = true

            val termsListener = TermsResponseListener(
                activity,
                k
            )
            // This branch can run even when the terms are already accepted, for example when only
            // the notification permission is missing. The listener then gets acceptance directly,
            // with no dialog.
            if (NavigationApi.areTermsAccepted(activity.application)) {
                termsListener.onTermsResponse(true)
            } else {
                val termsAndConditionsUIParams = TermsAndConditionsUIParams.builder()
                    .setTitleTextSize(28)
                    .setTitleTypeface(ResourcesCompat.getFont(activity, R.font.montserrat_extrabold))
                    .setTitleColor(ContextCompat.getColor(activity, R.color.black))
                    .setMainTextTextSize(14)
                    .setMainTextTypeface(ResourcesCompat.getFont(activity, R.font.montserrat_regular))
                    .setMainTextColor(ContextCompat.getColor(activity, R.color.black))
                    .setButtonsTextSize(11)
                    .setButtonsTypeface(ResourcesCompat.getFont(activity, R.font.montserrat_extrabold))
                    .setAcceptButtonTextColor(
                        io.sentry.util.ContextHelpers.themeAttribute(R.attr.colorPrimary, activity)
                    )
                    .setCancelButtonTextColor(
                        ContextCompat.getColor(activity, R.color.grey)
                    )
                    .build()

                NavigationApi.showTermsAndConditionsDialog(
                    activity,
                    "Velora",
                    activity.getString(R.string.navigation_terms_content),
                    termsAndConditionsUIParams,
                    termsListener,
                    TermsAndConditionsCheckOption.ENABLED
                )
            }
        } else {
            // Once the navigator exists, the callback runs right away on the calling thread.
            if (navigator != null) {
                k(navigator!!)
            } else {
                // Only the first caller starts getNavigator. Later callers wait in the queue until
                // the adapter drains it.
                if (navigatorRequested) {
                    pendingCallbacks.add(k) // Enqueue callback for ongoing initialization
                    return
                }
                navigatorRequested = true
                NavigationApi.getNavigator(
                    AppHolder.context as Application,
                    NavigatorListenerAdapter(k)
                )
            }
        }
    }

    /**
     * This is reset to null by stopNavigation after its delay.
     */
    val navigatorState = MutableStateFlow<RouteSummary?>(null)

    @JvmField
    var navigator: Navigator? = null
    /**
     * This is set when the terms flow starts, and shutdown clears it.
     */
    var termsDialogShowing = false
    var navigatorRequested = false

    /**
     * This runs on first access of the object, so the provider is registered before any
     * getNavigator call in this object.
     */
    init {
        NavigationApi.initForegroundServiceManagerProvider(
            AppHolder.context as Application,
            9999,
            NavigationNotificationProvider(26)
        )
    }
}
