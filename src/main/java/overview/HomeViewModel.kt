package overview

import androidx.lifecycle.LiveData
import app.intercom.IntercomUnreadTracker
import bike.cowboy.coreui.ReactiveViewModel
import bike.cowboy.coreui.State

/**
 * The home screen's state: the unread support conversation count the navigation bar badge shows.
 */
class HomeViewModel : ReactiveViewModel() {
    @Suppress("UNCHECKED_CAST")
    val state: LiveData<State<Int>> by lazy {
        IntercomUnreadTracker().unreadCountStream().observableToLiveData() as LiveData<State<Int>>
    }
}
