/*
 * Function object that takes a DataRenderer and returns true only when it is a BarChartRenderer.
 */
package app.charts

import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.renderer.DataRenderer

object BarRendererMatcher : (DataRenderer) -> Boolean {
    override fun invoke(v: DataRenderer): Boolean {
        return v is BarChartRenderer
    }
}
