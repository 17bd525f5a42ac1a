package componentupdate

import androidx.lifecycle.LiveData
import app.componentupdate.ReleaseUiModel
import app.core2.AppHolder
import app.update.Component
import app.update.ReleaseInfo
import app.update.ReleaseInfoMapper
import app.api.services.ReleasesService
import bike.cowboy.coreui.ReactiveViewModel
import bike.cowboy.coreui.State
import java.util.Optional

/** Looks up the latest release of one component for the component update screen. */
class ComponentUpdateViewModel : ReactiveViewModel() {

    /**
     * Loading, then the component's release as an optional [ReleaseUiModel]: empty when the
     * backend offers no release for it.
     */
    @Suppress("UNCHECKED_CAST")
    fun observeComponent(component: Component): LiveData<State<Any>> =
        AppHolder.koin.get<ReleasesService>().getReleases()
            .map(ReleaseInfoMapper(component))
            .map { (it as Optional<ReleaseInfo>).map(::ReleaseUiModel) }
            .singleToLiveData()
}
