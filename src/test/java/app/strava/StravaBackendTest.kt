package app.strava

import android.os.Looper
import androidx.lifecycle.LiveData
import app.auth.lambdas.UserRenderer
import app.model.CommunityFeature
import backend.BackendTest
import bike.cowboy.coreui.State
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The Strava link: integrations/strava/auth. */
class StravaBackendTest : BackendTest() {

    /** The state the screen shows once the call is done (Loading until then). */
    private fun <T> settled(data: LiveData<State<T>>): State<T> {
        val deadline = System.currentTimeMillis() + 5_000
        while ((data.value == null || data.value is State.Loading) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return data.value!!
    }

    @Test
    fun aStravaLinkIsMadeThenRemoved() {
        newRider()
        val viewModel = StravaViewModel()

        // The Strava authorization's redirect hands its code to the settings screen.
        assertTrue(settled(viewModel.sendStravaRequest("strava-code", CommunityFeature.SETTINGS)) is State.Success)
        assertTrue(UserRenderer(refreshedRider()).isMember)

        assertTrue(settled(viewModel.deleteStravaAuth()) is State.Success)
        assertFalse(UserRenderer(refreshedRider()).isMember)
    }
}
