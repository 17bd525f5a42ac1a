/*
 * A radar chart view that runs the library's own setup and then installs a fresh
 * RadarChartRenderer bound to this chart.
 */
package bike.cowboy.app.features.community.profile.chart

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.RadarChart
import com.github.mikephil.charting.renderer.RadarChartRenderer

class UserProfileRadarChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RadarChart(context, attrs, defStyleAttr) {

    public override fun init() {
        super.init()

        // Assigned after super.init() because that call sets mRenderer itself; assigning earlier
        // would be overwritten.
        mRenderer = RadarChartRenderer(this, mAnimator, mViewPortHandler)
    }
}
