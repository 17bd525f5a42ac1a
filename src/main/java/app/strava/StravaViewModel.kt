/*
 * Backs the Strava sync setting, with each operation returning LiveData of State. It can change
 * the user's sync flag, build the OAuth authorize URL, send the returned token, remove the link
 * and watch the connected user's verified status. Authorisation and linking chain an API call with
 * a user refresh, so observers see the refreshed user once the call finishes.
 */
package app.strava

import account.UserRepository
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.firmware.RunnableAction
import app.model.CommunityFeature
import app.model.TrackRegistry
import app.ui.rows.Toggleable
import bike.cowboy.api.requests.StravaRequest
import bike.cowboy.coreui.ReactiveViewModel
import bike.cowboy.coreui.State
import app.auth.lambdas.UserRenderer
import app.onboarding.carousel.Listenable as SyncContract
import ui.view.liveDataWithContext
import app.account.UiState

class StravaViewModel : ReactiveViewModel(), Toggleable, SyncContract {
    /**
     * Both values resolve on first access, which happens only when authorizeUrl builds the URL.
     */
    val clientId: Lazy<String> = lazy(StravaConfigValue.clientId)
    val redirectUri: Lazy<String> = lazy(StravaConfigValue.redirectUri)

    override fun toggle(value: Boolean): LiveData<State<Boolean>> {
        // The emitted result and the tracked valueUpdate are both the updated user's verified
        // flag, not the requested value. For example, toggling to true for an unverified user
        // emits false and tracks "false". One event is sent to each registered tracker.
        return liveDataWithContext(block = {

            val newValue = UiState(shouldSyncTripsWithStrava = value)

            val user = UserRepository.changeUserInfo(newValue)
            val verified = UserRenderer(user).isVerified
            val valueUpdate = verified.toString()
            for (tracker in TrackRegistry.listeners) {
                tracker.trackEvent(
                    "action.settings.update", "type" to "sync_strava", "valueUpdate" to valueUpdate,
                    "context" to null
                )
            }
            verified
        })
    }

    fun authorizeUrl(): MutableLiveData<State<String>> {
        val data = MutableLiveData<State<String>>()
        val baseUrl = Uri.parse("https://www.strava.com/oauth/mobile/authorize")
        // Uri.Builder encodes each query value. The scope requests activity write, full activity
        // read and basic read access.
        val stravaAuthUrl =
            baseUrl.buildUpon().appendQueryParameter("client_id", clientId.value)
                .appendQueryParameter("redirect_uri", redirectUri.value)
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("approval_prompt", "auto")
                .appendQueryParameter("scope", "activity:write,activity:read_all,read").build()
                .toString()
        // The value is set synchronously, so observers receive Success straight away and never see
        // a loading state.
        data.value = State.Success(stravaAuthUrl)
        return data
    }

    fun sendStravaRequest(
        token: String, feature: CommunityFeature
    ): MutableLiveData<State<Any>> {
        val postStravaAuth = UserRepository.api.postStravaAuth(StravaRequest(token))

        // The user refresh starts only after the post completes. The action with code 4 runs only
        // when both succeed, so an error in either step skips it.
        val followUpRequest =
            postStravaAuth.andThen(UserRepository.signalRefresh()).doOnComplete(RunnableAction(feature, 4))
        return followUpRequest.completableToLiveData()
    }

    /**
     * Removes the Strava link, then reloads the user so the screen shows the unlinked state.
     */
    fun deleteStravaAuth(): MutableLiveData<State<Any>> =
        UserRepository.api.deleteStravaAuth().andThen(UserRepository.signalRefresh()).completableToLiveData()

    @Suppress("UNCHECKED_CAST")
    override fun listen(): LiveData<State<Boolean>> {
        // distinctUntilChanged passes on a verified flag only when it differs from the previous
        // one. The cast presents the result as LiveData of State<Boolean>.
        return UserRepository.observeConnectedUser().map { UserRenderer(it).isVerified }
                .distinctUntilChanged()
                .observableToLiveData() as LiveData<State<Boolean>>
    }
}
