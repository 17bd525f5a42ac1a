package bleupdate

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.componentupdate.ReleaseState
import app.update.Component
import app.update.ReleaseUpdater
import bike.cowboy.app.R
import bike.cowboy.coreui.ReactiveViewModel
import bike.cowboy.coreui.State
import com.afollestad.materialdialogs.MaterialDialog
import io.reactivex.rxjava3.core.Observable

/** Starts the update of a component from its changelog screen, shared with the host activity. */
class ComponentViewModel : ReactiveViewModel() {

    /** Scanning for the component, then connected once it is prepared for its update. */
    val liveData = MutableLiveData<State<Any>>()

    fun beginUpdate(activity: FragmentActivity, component: Component) {
        ReleaseUpdater.prepareUpdate(component)
            .andThen(Observable.just(ReleaseState.CONNECTED))
            .startWithItem(ReleaseState.SCANNING)
            .observableToLiveData(liveData)
    }

    /** Asks the rider to update the mobile app first; the button opens its store page. */
    fun showMobileAppUpdatePrompt(activity: FragmentActivity): MaterialDialog =
        MaterialDialog(activity)
            .title(R.string.component_update_app_update_title)
            .message(R.string.component_update_app_update_message)
            .positiveButton(R.string.component_update_app_update_action) {
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName))
                )
            }
}
