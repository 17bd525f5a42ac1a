/*
 * Adapts a profile radar row: inflateBinding builds and checks the view binding, createCoordinator
 * wraps it in a RadarCoordinator, and bindContent fills the chart from the UserProfileRenderer.
 * Each bind first reads chartViewModel, which styles the chart only once per coordinator. It then
 * sets the axis labels and one or two filled datasets, hiding the second dataset and the label
 * when the profile is private.
 */
package profile.radar

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.profile.UserProfileRenderer
import app.ui.kit.BindingAdapter
import app.ui.kit.Coordinator
import app.ui.binding.ProfileRadarBinding
import app.crash.ui.CrashReportClickListener
import app.chart.AxisLabelFormatter
import bike.cowboy.app.features.community.profile.chart.UserProfileRadarChart
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.RadarData
import com.github.mikephil.charting.data.RadarDataSet
import com.github.mikephil.charting.data.RadarEntry
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet
import com.google.android.material.textview.MaterialTextView
import androidx.core.content.res.ResourcesCompat
import io.sentry.util.ContextHelpers
import ui.view.getRootContext
import app.keyevent.ViewFinder

class RadarDelegate (
    val userProfileRenderer: UserProfileRenderer
) : BindingAdapter<Coordinator, ProfileRadarBinding>() {

    val itemViewType = 2131362172

    override val layoutId get() = itemViewType

    override fun bindContent(
        coordinator: Coordinator,
        binding: ProfileRadarBinding,
        payloads: List<Any>
    ) {
        // This cast throws ClassCastException for any coordinator that is not a RadarCoordinator,
        // such as those made by createCoordinator.
        coordinator as RadarCoordinator

        // Reading value runs the one-time chart setup on the first bind; the binding it returns is
        // the one the coordinator already holds.
        val chartBinding = coordinator.chartViewModel.value.binding
        val labels = userProfileRenderer.lazyStats.value
        val xAxis: XAxis = chartBinding.chart.xAxis
        xAxis.textColor = ContextHelpers.themeColor(2130968973, chartBinding.getRootContext())
        xAxis.typeface = ResourcesCompat.getFont(chartBinding.getRootContext(), 2131296258)
        xAxis.textSize = 11f
        // With no labels the formatter is left untouched, so whatever formatter the chart already
        // had stays in place.
        if (labels.isNotEmpty()) {
            xAxis.valueFormatter = AxisLabelFormatter(labels, 1)
        }

        // values of the viewed user and of the current user
        val userEntries = ArrayList<RadarEntry>()
        val myEntries = ArrayList<RadarEntry>()
        val scores = userProfileRenderer.interests
        // A null interests list leaves both entry lists empty, so the chart gets empty datasets.
        if (scores != null) {
            for (score in scores) {
                // A null value on either side is skipped for that side only, so the two lists can
                // end up with different lengths.
                score.other?.let { userEntries.add(RadarEntry(it.toFloat())) }
                score.me?.let { myEntries.add(RadarEntry(it.toFloat())) }
            }
        }

        // Datasets are added in draw order: the viewed user's set first, then the current user's.
        val dataSets = buildList<IRadarDataSet> {
            val userSet = RadarDataSet(userEntries, "User")
            userSet.setColor(ContextHelpers.themeColor(2130968859, chartBinding.getRootContext()))
            userSet.fillColor = ContextHelpers.themeColor(2130968859, chartBinding.getRootContext())
            userSet.setDrawFilled(true)
            userSet.fillAlpha = 50
            userSet.lineWidth = 2f
            userSet.setDrawHighlightCircleEnabled(false)
            userSet.setDrawHighlightIndicators(false)
            add(userSet)
            // For a private profile only the viewed user's set is added; myEntries are still
            // collected but not drawn.
            if (!userProfileRenderer.isPrivate) {
                val mySet = RadarDataSet(myEntries, "Me")
                mySet.setColor(ContextHelpers.themeColor(2130968847, chartBinding.getRootContext()))
                mySet.fillColor = ContextHelpers.themeColor(2130968847, chartBinding.getRootContext())
                mySet.setDrawFilled(true)
                mySet.fillAlpha = 50
                mySet.lineWidth = 2f
                mySet.setDrawHighlightCircleEnabled(false)
                mySet.setDrawHighlightIndicators(false)
                add(mySet)
            }
        }
        val data = RadarData(dataSets)
        data.setDrawValues(false)
        val chart = chartBinding.chart
        chart.data = data
        // invalidate redraws with the new data, then animateXY replays the grow-in over 1400 ms on
        // both axes with ease-in-out.
        chart.invalidate()
        chart.animateXY(1400, 1400, Easing.EaseInOutQuad)

        // Shown under the same condition that adds the second dataset.
        coordinator.binding.label.isVisible = !userProfileRenderer.isPrivate
        coordinator.binding.icon.apply {
            // A new listener is set on each bind, replacing the previous one.
            setOnClickListener(CrashReportClickListener(2))
        }
    }

    /**
     * Inflates without attaching to the parent, then checks each required child in a fixed order;
     * the first missing one stops the search.
     */
    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): ProfileRadarBinding {
        val view = inflater.inflate(2131558839, parent, false)
        // id of the first required child that is missing
        var missingId = 2131362923
        val icon = ViewFinder.findChild(2131362923, view) as ImageView?
        if (icon != null) {
            missingId = 2131363040
            val label = ViewFinder.findChild(2131363040, view) as MaterialTextView?
            if (label != null) {
                missingId = 2131363508
                val chart = ViewFinder.findChild(2131363508, view) as UserProfileRadarChart?
                if (chart != null) {
                    missingId = 2131363899
                    // These two children are only checked for presence; the binding keeps just the
                    // icon, label and chart.
                    if ((ViewFinder.findChild(2131363899, view) as ConstraintLayout?) != null) {
                        missingId = 2131363902
                        if ((ViewFinder.findChild(2131363902, view) as MaterialTextView?) != null) {
                            return ProfileRadarBinding(view as LinearLayout, icon, label, chart)
                        }
                    }
                }
            }
        }
        // The message names the first missing view: if the label lookup fails, for example,
        // missingId still holds the label's id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Each binding gets its own coordinator, so the chart setup runs once per coordinator.
     */
    override fun createCoordinator(binding: ProfileRadarBinding): Coordinator {
        return RadarCoordinator(binding)
    }


}
