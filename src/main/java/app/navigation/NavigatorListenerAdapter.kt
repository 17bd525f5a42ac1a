/*
 * Receives the result of a navigator request from the Navigation SDK. On success it stores the
 * navigator in NavigationManager. It then runs the callback that started the request and every
 * queued one. On failure it only logs the error code.
 */
package app.navigation

import logging.Logger2 as Logger
import com.google.android.libraries.navigation.NavigationApi
import com.google.android.libraries.navigation.NavigationApi.ErrorCode
import com.google.android.libraries.navigation.Navigator

class NavigatorListenerAdapter(val callback: (Navigator) -> Unit) : NavigationApi.NavigatorListener {
    override fun onNavigatorReady(navigator: Navigator) {
        // The navigator is stored first, so the queued callbacks below and any later
        // whenNavigatorReady calls can reach it.
        app.navigation.NavigationManager.navigator = navigator
        callback(navigator)
        // Process any pending callbacks
        NavigationManager.pendingCallbacks.forEach { it(NavigationManager.navigator!!) }
        // The queue is cleared only after every queued callback has run.
        NavigationManager.pendingCallbacks.clear()
    }

    override fun onError(i: Int) {
        // Known codes are logged by name, and any other code is logged with its number.
        Logger.log(
            when (i) {
                ErrorCode.NOT_AUTHORIZED -> "NOT_AUTHORIZED"
                ErrorCode.TERMS_NOT_ACCEPTED -> "TERMS_NOT_ACCEPTED"
                ErrorCode.NETWORK_ERROR -> "NETWORK_ERROR"
                ErrorCode.LOCATION_PERMISSION_MISSING -> "LOCATION_PERMISSION_MISSING"
                else -> "Unknown error $i"
            },
            "Google"
        )
    }
}
