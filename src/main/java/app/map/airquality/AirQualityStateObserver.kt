/*
 * Passes each air-quality state to the updaters. Once a state holds QualityInfo2 data, it binds
 * that data to the renderer and then hands it to the onLoaded callback.
 */
package app.map.airquality

import bike.cowboy.app.features.map.airquality.AirQualityRenderer
import bike.cowboy.app.features.map.airquality.QualityInfoRenderer as QualityInfo2
import bike.cowboy.coreui.State
import app.state.StateObserver

class AirQualityStateObserver(
    private vararg val updaters: StateObserver,
    private val renderer: AirQualityRenderer,
    private val onLoaded: (QualityInfo2) -> Unit,
) : (State<*>) -> Unit {

    override fun invoke(state: State<*>) {
        updaters.forEach { it.update(state) }

        (state.tryGetData() as QualityInfo2?)?.let { qualityInfo ->
            renderer.bind(qualityInfo)
            onLoaded.invoke(qualityInfo)
        }
    }
}
