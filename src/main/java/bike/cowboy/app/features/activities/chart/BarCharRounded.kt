/*
 * Bar chart view that swaps the default bar renderer for a RoundedBarChartRenderer, passing eight
 * radii: four of 5 followed by four of 0.
 */
package bike.cowboy.app.features.activities.chart

import app.chart.RoundedBarChartRenderer

import android.content.Context
import android.util.AttributeSet

import com.github.mikephil.charting.charts.BarChart

class BarCharRounded @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BarChart(context, attrs, defStyleAttr) {
    override fun init() {
        super.init()
        // This is assigned after super.init(), because the base init installs its own renderer,
        // which would otherwise stay in place.
        mRenderer = RoundedBarChartRenderer(
            this,
            this.mAnimator,
            this.mViewPortHandler,
            floatArrayOf(5f, 5f, 5f, 5f, 0f, 0f, 0f, 0f))
    }

}
