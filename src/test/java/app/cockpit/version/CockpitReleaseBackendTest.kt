package app.cockpit.version

import app.api.services.ReleasesService
import app.componentupdate.ReleaseUiModel
import app.core2.AppHolder
import app.update.CockpitComponent
import backend.BackendTest
import bike.cowboy.coreui.State
import cockpit.CockpitApi
import componentupdate.ComponentUpdateViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Optional
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

/** Releases: releases, and the download of a release's file. */
class CockpitReleaseBackendTest : BackendTest() {

    /** The bike's cockpit, which can't be had here: it keeps the binaries it is sent. */
    private class Cockpit : CockpitApi {
        var written: ByteArray? = null
        override fun readCockpitVersion(): Single<String> = Single.just("1.0.0")
        override fun updateCockpit(binaries: ByteArray): Observable<out Number> {
            written = binaries
            return Observable.just(100)
        }
    }

    @Test
    fun theOfferedCockpitReleaseIsDownloadedAndWrittenToTheCockpit() {
        newRider()
        val cockpit = Cockpit()
        loadKoinModules(module { single<CockpitApi> { cockpit } })

        // The component update screen shows the cockpit's latest release.
        val shown = settled(ComponentUpdateViewModel().observeComponent(CockpitComponent))
        @Suppress("UNCHECKED_CAST")
        val offered = ((shown as State.Success<*>).data as Optional<ReleaseUiModel>).get().release

        // The update's download step for that release (ReleaseUpdater.updateComponent, ReleaseUpdateMapper).
        val release = AppHolder.koin.get<ReleasesService>().getReleases().blockingGet().cockpit!!
        CockpitObservableAction(release).get().blockingSubscribe()

        assertEquals(offered.versionName, release.name)
        assertEquals("cockpit firmware ${offered.versionName}", String(cockpit.written!!))
    }
}
