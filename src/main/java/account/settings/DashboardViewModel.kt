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
import login.UiState
import ui.view.liveDataWithContext

class DashboardViewModel : ReactiveViewModel() {

    companion object {

        /**
         * Logs in with the given state off the main thread, then wraps the resulting session in a
         * UserRenderer.
         */
        fun loadInBackground(req: UiState): LiveData<UserRenderer> {
            return liveDataWithContext {
                val session = UserRepository.login(req)
                UserRenderer(session)
            }
        }
    }

    val state = UserRepository.observeConnectedUser()
        .map(SESSION_MAPPER).toLiveData()

    /**
     * Emits only the first mapped session of the connected user.
     */
    fun loadFirst(): MutableLiveData<UiState?> {
        // Fails with an error if the connected-user stream completes before emitting anything.
        return UserRepository.observeConnectedUser()
            .map(SESSION_MAPPER).firstOrError()
            .toLiveData()
    }

    /**
     * Emits only when the key returned by the distinct function differs from the previous one.
     */
    fun observeDistinct(distinct: (UiState?) -> Any): MutableLiveData<UiState?> {
        return UserRepository.observeConnectedUser()
            .map(SESSION_MAPPER)
            .distinctUntilChanged(distinct)
            .toLiveData()
    }

    fun loadFromFile(file: File, partName: String): MutableLiveData<Pair<UserDetails, SUserDetails>> {
        // Sends the file as a multipart part named partName; the raw result is forwarded before it
        // is mapped.
        return UserRepository.getApi().uploadFile(RequestBodies.createFilePart(file, partName))
            .v(UserStreamOps.loginResponseTest2).doOnSuccess(SubjectForwarder.EVENT_FORWARDER)
            .map(PROFILE_MAPPER).toLiveData()
    }
}
