package app.strava

import app.auth.lambdas.UserRenderer
import app.model.CommunityFeature
import backend.BackendTest
import bike.cowboy.coreui.State
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The Strava link: integrations/strava/auth. */
class StravaBackendTest : BackendTest() {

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

    /** A linked rider who turns the trips' sync off: the Strava step (listen) reads it off. */
    @Test
    fun aLinkedRiderWhoStopsTheSyncIsShownNotSyncing() {
        newRider()
        val viewModel = StravaViewModel()
        assertTrue(settled(viewModel.sendStravaRequest("strava-code", CommunityFeature.SETTINGS)) is State.Success)
        assertEquals(false, settled(viewModel.toggle(false).also { it.observeForever {} }).tryGetData())

        assertEquals(false, settled(viewModel.listen()).tryGetData())
    }
}
