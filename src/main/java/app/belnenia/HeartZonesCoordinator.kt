package app.belnenia

import bike.cowboy.app.R
import bike.cowboy.app.databinding.CbyItemHeartZoneRowBinding
import bike.cowboy.app.databinding.CbyItemHeartZonesBinding

/**
 * Holds the heart zones item's views; each zone row is named after its zone number, 1 to 5.
 */
class HeartZonesCoordinator(val binding: CbyItemHeartZonesBinding) {
    init {
        with(binding) {
            val labels = listOf(
                R.string.cby_trips_heart_zones_range_zone_1_label,
                R.string.cby_trips_heart_zones_range_zone_2_label,
                R.string.cby_trips_heart_zones_range_zone_3_label,
                R.string.cby_trips_heart_zones_range_zone_4_label,
                R.string.cby_trips_heart_zones_range_zone_5_label,
            )
            listOf(firstRow, secondRow, thirdRow, fourthRow, fifthRow).forEachIndexed { index, row ->
                row.thirdLabel.setText(labels[index])
            }
        }
    }
}

/** The widest zone name of [rows], in pixels, so that all their bars start at the same place. */
fun measureWidth(rows: List<CbyItemHeartZoneRowBinding>): Int =
    rows.maxOf { row -> row.thirdLabel.paint.measureText(row.thirdLabel.text.toString()).toInt() }
