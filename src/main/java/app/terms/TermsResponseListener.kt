package app.terms

import android.Manifest
import android.app.Activity
import android.os.Build
import androidx.core.app.ActivityCompat
import app.navigation.NavigationManager
import app.navigation.NavigatorListenerAdapter
import com.google.android.libraries.navigation.NavigationApi
import com.google.android.libraries.navigation.Navigator
import permissions.BluetoothPermissions

/**
 * Answers the navigation terms dialog. Declining drops the queued callbacks; accepting asks for the
 * notification permission where it is missing and then requests the navigator for [callback].
 */
class TermsResponseListener(
    private val activity: Activity,
    private val callback: (Navigator) -> Unit,
) : NavigationApi.OnTermsResponseListener {

    override fun onTermsResponse(accepted: Boolean) {
        NavigationManager.termsDialogShowing = false
        if (!accepted) {
            NavigationManager.pendingCallbacks.clear()
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            !BluetoothPermissions.hasPermission(Manifest.permission.POST_NOTIFICATIONS)
        ) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
        }
        NavigationManager.navigatorRequested = true
        NavigationApi.getNavigator(activity.application, NavigatorListenerAdapter(callback))
    }
}
