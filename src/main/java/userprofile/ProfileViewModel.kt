package userprofile

import androidx.lifecycle.MutableLiveData
import app.profile.loadUserProfileByIdCoroutine
import app.profile.loadUserProfileCoroutine
import bike.cowboy.coreui.ReactiveViewModel
import bike.cowboy.coreui.State
import kotlinx.coroutines.rx3.rxSingle

/**
 * Loads the community profile screen's user: the signed-in user's own profile, or a user's by id.
 * Each load's states (loading, data, error) go to the returned LiveData.
 */
class ProfileViewModel : ReactiveViewModel() {

    fun loadMyProfile(): MutableLiveData<State<Any>> =
        rxSingle { loadUserProfileCoroutine() }.toLiveData()

    fun loadProfile(userId: String): MutableLiveData<State<Any>> =
        rxSingle { loadUserProfileByIdCoroutine(userId) }.toLiveData()
}
