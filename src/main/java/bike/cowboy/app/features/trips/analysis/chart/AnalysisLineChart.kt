/*
 * A line chart that behaves like the library LineChart but draws its data through
 * CustomLineChartRenderer.
 */
package bike.cowboy.app.features.trips.analysis.chart

import android.content.Context
import android.util.AttributeSet
import trip.chart.CustomLineChartRenderer
import com.github.mikephil.charting.charts.LineChart

class AnalysisLineChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LineChart(context, attrs, defStyleAttr) {

    public override fun init() {
        super.init()
        // Assigned after super.init(), which installs the default renderer, so this renderer is
        // the one that stays.
        mRenderer = CustomLineChartRenderer(this, mAnimator, mViewPortHandler)
    }
}
