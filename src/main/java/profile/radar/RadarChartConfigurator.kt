/*
 * Configures the binding's radar chart once, at construction: thin web lines in one theme color
 * with low alpha, no legend, description or rotation, and an unlabeled value axis.
 */
package profile.radar

import app.ui.binding.ProfileRadarBinding
import app.ui.kit.Coordinator
import io.sentry.util.ContextHelpers
import ui.view.getRootContext

class RadarChartConfigurator(binding: ProfileRadarBinding) : Coordinator {

    val binding: ProfileRadarBinding = binding

    init {
        binding.chart.apply {
            webLineWidth = 1f
            webLineWidthInner = 1f
            webColor = ContextHelpers.themeColor(2130968819, binding.getRootContext())
            webColorInner = ContextHelpers.themeColor(2130968819, binding.getRootContext())
            webAlpha = 25

            legend.isEnabled = false
            description = null
            isRotationEnabled = false

            // Fixing the value axis to 0 through 1 draws every dataset on one fixed scale, not one
            // fitted to the data.
            yAxis.apply {
                axisMinimum = 0f
                axisMaximum = 1f
                setLabelCount(0, true)
                setDrawLabels(false)
            }

        }
    }


}
