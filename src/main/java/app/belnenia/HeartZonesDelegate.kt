/*
 * Binds the heart zones item: a summary line that compares the average heart rate with the
 * maximum, and five rows, one per zone. Each row shows the zone's duration and a colored bar whose
 * width is that zone's share of the total duration. HeartZonesRenderer supplies the figures. Bar
 * widths scale from a width cached in each bar's tag at its first bind.
 */
package app.belnenia

import bike.cowboy.app.R
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.core2.AppHolder
import app.format.DurationFormatter
import bike.cowboy.app.databinding.CbyItemHeartZoneRowBinding as ProgressBinding
import bike.cowboy.app.databinding.CbyItemHeartZonesBinding
import app.ui.kit.BindingAdapter
import datastore.percentProgress
import ui.view.rootContext

class HeartZonesDelegate(
    private val renderer: HeartZonesRenderer,
) : BindingAdapter<HeartZonesCoordinator, CbyItemHeartZonesBinding>() {

    override var identifier: Long = 13212344L

    override val layoutId: Int = R.id.delegate_heart_zones

    override fun bindContent(
        coordinator: HeartZonesCoordinator,
        binding: CbyItemHeartZonesBinding,
        payloads: List<Any>
    ): Unit = with(coordinator) {
        // The coordinator's own binding is the one that gets updated.
        val bars = with(this.binding) {
            // Row order sets the zone: index 0 is zone 1, through index 4 as zone 5.
            listOf(firstRow, secondRow, thirdRow, fourthRow, fifthRow)
        }

        val averageHeartRateTextView = this.binding.valueView
        val maxHeartRate = renderer.maxHeartRate
        // A maximum of 0 hides the summary text, though the text is still set below.
        averageHeartRateTextView.visibility = if (maxHeartRate != 0) View.VISIBLE else View.GONE

        // Sign of the comparison between the average and the maximum heart rate.
        val hrDiff = renderer.response.stats?.avg?.compareTo(maxHeartRate)

        // No stats or no average picks the no-value text; otherwise equal, below or above the
        // maximum picks optimal, lower or higher.
        val textResource = when {
            hrDiff == null -> R.string.heart_zones_no_value

            hrDiff == 0 -> R.string
                .heart_zones_optimal

            hrDiff < 0 -> R.string
                .heart_zones_lower_than_expected

            else -> R.string
                .heart_zones_higher_than_expected
        }

        // Only the lower and higher texts get a second format argument, and that argument is the
        // comparison result held in hrDiff.
        this.binding.valueView.text = if (hrDiff == null || hrDiff == 0) {
            AppHolder.context.getString(textResource, maxHeartRate)
        } else {
            AppHolder.context.getString(textResource, maxHeartRate, hrDiff)
        }

        // Every row's third label gets the same width, computed by measureWidth over all five
        // rows.
        bars.forEach {
            it.thirdLabel.updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = measureWidth(bars)
            }
        }

        bars.forEachIndexed { index: Int, bar: ProgressBinding ->

            val nr = index + 1

            // A zone missing from the map shows a duration of 0.
            bar.firstLabel.text = DurationFormatter.formatDuration(renderer.zoneDurations.getOrDefault(
                nr, 0
            ).toInt(), true)

            // Zone 5, and any index past it, uses colorHeartZone5.
            val progressColor =
                ColorStateList.valueOf(
                    io.sentry.util.ContextHelpers.themeColor(
                        when (nr) {
                            1 -> R.attr.colorHeartZone1
                            2 -> R.attr.colorHeartZone2
                            3 -> R.attr.colorHeartZone3
                            4 -> R.attr.colorHeartZone4
                            else -> R.attr.colorHeartZone5
                        },
                        bar.rootContext
                    )
                )

            bar.progressBar.apply {
                progressTintList = progressColor

                // Caching the first width in the tag keeps later binds from treating an already
                // shrunk bar as 100%.
                updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    // The bar's width at its first bind is taken as 100%, so width 400 and a zone
                    // holding 25% gives 100.
                    val fullWidth = (tag as? Int) ?: width.also { tag = it }
                    width = renderer.zoneDurations
                        .getOrDefault(nr, 0)
                        .toInt()
                        .percentProgress(0, renderer.totalDuration())
                        .let {
                            if (it == 0f) {
                                // If there is no duration, the width will be 5dp. Otherwise, it
                                // calculates the width of the growing bar.
                                io.sentry.vendor.Conversions.dpToPx(5)
                            } else (fullWidth / 100f) * it
                        }
                        .toInt()
                }
            }
        }
    }

    /**
     * attachToRoot is false, so the view is not added to the parent here.
     */
    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): CbyItemHeartZonesBinding =
        CbyItemHeartZonesBinding.inflate(inflater, parent, false)

    override fun createCoordinator(binding: CbyItemHeartZonesBinding): HeartZonesCoordinator =
        HeartZonesCoordinator(binding)
}
