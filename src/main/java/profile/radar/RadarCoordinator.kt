/*
 * Holds a radar binding and runs the chart configuration lazily, on the first read of
 * chartViewModel.
 */
package profile.radar

import app.ui.binding.ProfileRadarBinding
import app.ui.kit.Coordinator

class RadarCoordinator(val binding: ProfileRadarBinding) : Coordinator {

    val chartViewModel: Lazy<RadarChartConfigurator> = lazy { RadarChartConfigurator(binding) }


}
