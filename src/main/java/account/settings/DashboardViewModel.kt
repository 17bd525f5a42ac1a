/*
 * Exposes the connected user's data to the UI as LiveData. Most methods build a stream from
 * UserRepository, map it with SESSION_MAPPER or PROFILE_MAPPER, and convert it with toLiveData.
 * The state property is created once during construction and shared by every reader, while each
 * method builds a new stream per call.
 */
package account.settings

import account.SubjectForwarder
import account.UserRepository
import account.UserStreamOps
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.lambdas.UserRenderer
import app.di.RequestBodies
import bike.cowboy.coreui.ReactiveViewModel
import java.io.File
import app.account.UiState
import account.settings.ResultMapper.Companion.PROFILE_MAPPER
import account.settings.ResultMapper.Companion.SESSION_MAPPER
import bike.cowboy.coreui.State
import ui.view.liveDataWithContext

class DashboardViewModel : ReactiveViewModel() {

    /**
     * Saves the given edit of the user's info off the main thread, then wraps the updated user in
     * a UserRenderer.
     */
    fun loadInBackground(req: UiState): LiveData<State<UserRenderer>> {
        return liveDataWithContext {
            val session = UserRepository.changeUserInfo(req)
            UserRenderer(session)
        }
    }

    /**
     * Built at construction time, before any method of this view model is called.
     */
    val state = UserRepository.observeConnectedUser()
        .map(SESSION_MAPPER).toLiveData()

    /**
     * Emits only the first mapped session of the connected user.
     */
    fun loadFirst(): MutableLiveData<State<Any>> {
        return UserRepository.observeConnectedUser()
            .map(SESSION_MAPPER).firstOrError()
            .toLiveData()
    }

    /**
     * The distinct function picks the key compared between consecutive mapped values, and an
     * emission is dropped when its key equals the previous one's.
     */
    fun observeDistinct(distinct: (UserRenderer) -> Any): MutableLiveData<State<Any>> {
        return UserRepository.observeConnectedUser()
            .map(SESSION_MAPPER)
            .distinctUntilChanged(distinct)
            .toLiveData()
    }

    fun loadFromFile(file: File, partName: String): MutableLiveData<State<Any>> {
        // The file goes up as a part named partName, and EVENT_FORWARDER receives the value before
        // PROFILE_MAPPER changes it.
        return UserRepository.api.updateUserPicture(RequestBodies.createFilePart(file, partName))
            .flatMap(UserStreamOps.loginResponseTest2).doOnSuccess(SubjectForwarder.EVENT_FORWARDER)
            .map(PROFILE_MAPPER).toLiveData()
    }
}
